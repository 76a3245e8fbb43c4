/*
 * Shared helpers for an Android client: they load images through a disk cache keyed by a hash of
 * the URL, read and refresh server addresses kept in the "server_setting" preferences and the
 * static ServerConfig fields, check phone and postal input with regular expressions, and format
 * counts, times, network state and heap figures. loadProductDrawable and loadShareDrawable turn
 * relative paths into full URLs and then share loadCachedDrawable, which either reuses the cached
 * file or downloads it first. loadServerConfig should run before the image loaders and
 * UpdateChecker, since they read the ServerConfig URLs it sets. All state is static, including two
 * log counters.
 */
package com.dalrotia.share.bekiz.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalrotia.mp.api.db.PopularityDatabase;
import com.dalrotia.mp.api.util.Md5Digest;
import com.dalrotia.mp.net.HttpGetClient;
import com.dalrotia.share.bekiz.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.xml.sax.InputSource;

public final class AppUtils {

    /**
     * Counts cache hits across all calls for the whole process; loadCachedDrawable logs it on
     * every hundredth hit.
     */
    private static int hitCount = 0;

    /**
     * Draws the drawable onto a new bitmap of its intrinsic size. An opaque drawable gets RGB_565,
     * which has no alpha channel; any other opacity gets ARGB_8888 so transparency is kept.
     * setBounds is needed because a drawable draws only inside its bounds, and without it nothing
     * would be copied to the bitmap.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        Bitmap.Config config;
        Bitmap bitmap;
        Canvas canvas;
        config = (drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), config);
        canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** A money amount rounded to cents, so summed prices carry no binary rounding digits. */
    public static double roundToCents(double amount) {
        // Example: 19.996 becomes 1999.6, Math.round gives 2000, and dividing by 100.0 returns
        // 20.0.
        return Math.round(amount * 100) / 100.0;
    }

    /**
     * The cache file is named by Md5Digest.hash of the full URL, so the same URL always maps to
     * the same file in the app cache directory. On a miss the file is created before the
     * connection opens, and bytes are streamed into it in 1024-byte chunks only when the response
     * is HTTP 200. Errors are logged and swallowed, so callers get null rather than an exception,
     * except when the content resolver cannot open the cached file.
     */
    private static Drawable loadCachedDrawable(Context ctx, String url)
            throws FileNotFoundException {
        File cacheDir = ctx.getCacheDir();
        File f = new File(cacheDir, Md5Digest.hash(url));
        Uri uri = null;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            if (f.exists()) {
                hitCount++;
                if (hitCount % 100 == 0) {
                    Log.d("MyTag", "HitCount = " + hitCount);
                }
                uri = Uri.fromFile(f);
            } else {
                Log.d("MyTag", "Down url = " + url);

                // Opening the stream here creates the cache file even if the request then fails;
                // the size check in finally removes such empty files.
                fos = new FileOutputStream(f);
                URL uriUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) uriUrl
                        .openConnection();
                conn.setConnectTimeout(10000);
                conn.setRequestMethod("GET");
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    is = conn.getInputStream();
                    byte[] buffer = new byte[1024];
                    int len = -1;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.close();
                    is.close();
                    uri = Uri.fromFile(f);
                }
            }
        } catch (Exception e) {
            Log.d("MyTag", "getDrawableFromCache error = " + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) fos.close();
                if (is != null) is.close();
            } catch (IOException e) {
            }
            // files under 10 bytes are treated as broken downloads
            if (f.length() < 10) {
                f.delete();
                return null;
            }
        }

        // a failed download leaves no uri to open, and its partial file is dropped
        if (uri == null) {
            f.delete();
            return null;
        }
        // Even a freshly downloaded file is decoded from the cache through its file URI, so hits
        // and misses share one decoding path.
        InputStream stream = ctx.getContentResolver().openInputStream(uri);
        Drawable drawable = Drawable.createFromStream(stream, null);
        try {
            stream.close();
        } catch (IOException e) {
        }
        return drawable;
    }

    /**
     * A URL without "http" anywhere in it is treated as a path relative to
     * ServerConfig.productUrl; null or empty input returns null without touching the cache.
     */
    public static Drawable loadProductDrawable(Context ctx, String url)
            throws FileNotFoundException {
		if (url != null && !url.equals("")) {

            if( !url.contains("http")){
                url = ServerConfig.productUrl + url;
            }

			return loadCachedDrawable(ctx, url);
		} else {
			return null;
		}
	}

	/**
	 * Re-reads the cart count through UserSessionManager and shows it as a digit image. Counts 1
	 * to 4 each get their own image, any count of 5 or more shares the last image, and zero or a
	 * negative count hides the badge.
	 */
	public static void updateCartBadge(Activity activity, ImageView imgCart) {
		UserSessionManager.refreshCartNumber(activity);
		int cartNumber = UserSessionManager.getCartNumber(activity);
		Log.d("MyTag", "cartNumber=" + cartNumber);

		imgCart.setVisibility(View.VISIBLE);

		if (cartNumber == 1)
			imgCart.setImageResource(R.drawable.shuzi1);
		else if (cartNumber == 2)
			imgCart.setImageResource(R.drawable.shuzi2);
		else if (cartNumber == 3)
			imgCart.setImageResource(R.drawable.shuzi3);
		else if (cartNumber == 4)
			imgCart.setImageResource(R.drawable.shuzi4);
		else if (cartNumber >= 5)
			imgCart.setImageResource(R.drawable.shuzi5);
		else
			imgCart.setVisibility(View.INVISIBLE);

	}

    public static void loadServerConfig(Context ctx) {
        String url;
        String productUrl;
        String version;
        SharedPreferences settings = ctx.getSharedPreferences("server_setting",
                Activity.MODE_PRIVATE);
        url = settings.getString("serverUrl", "");
        if (url.equals("")) {
            url = "http://member.example";
            settings.edit().putString("serverUrl", url).commit();
            ServerConfig.serverUrl = url;
        } else {
            ServerConfig.serverUrl = url;
        }

        productUrl = settings.getString("productUrl", "");
        if (productUrl.equals("")) {
            productUrl = "http://catalog.example:8090/store/";
            settings.edit().putString("productUrl", productUrl).commit();
            ServerConfig.productUrl = productUrl;
        } else {
            ServerConfig.productUrl = productUrl;
        }

        version = settings.getString("version", "");
        if (version.equals("")) {
            version = "0";
            settings.edit().putString("version", version).commit();
        }

        HttpGetClient httpClient = null;

        url += "/management/programManage.do?method=getServerConfig&configversion="
                + version;

        try {
            httpClient = new HttpGetClient();

            String data = httpClient.get(url, null);

            Log.d("MyTag", "Get policy = " + data);

            // Empty data or the "2001" reply means there is no new config, and the values stored
            // in preferences stay in use.
            if (data != null && !data.equals("") && !data.equals("2001")) {
                DocumentBuilderFactory dbfactory = DocumentBuilderFactory
                        .newInstance();
                DocumentBuilder domBuilder = dbfactory.newDocumentBuilder();
                InputSource is = new InputSource(new StringReader(data));
                is.setEncoding("UTF-8");
                Document doc = domBuilder.parse(is);

                NamedNodeMap dataMap = doc.getElementsByTagName("ip").item(0)
                        .getAttributes();
                String newIP = dataMap.getNamedItem("data").getNodeValue();

                dataMap = doc.getElementsByTagName("version").item(0)
                        .getAttributes();
                version = dataMap.getNamedItem("data").getNodeValue();

                String productIP = "";
                // productIp may be missing from the reply, so a failed lookup here leaves it empty
                // instead of aborting the whole update.
                try {
                    dataMap = doc.getElementsByTagName("productIp").item(0)
                            .getAttributes();
                    productIP = dataMap.getNamedItem("data").getNodeValue();
                } catch (Exception e) {
                }

                if (newIP != null && !newIP.equals("")) {
                    if (!newIP.contains("http")) newIP = "http://" + newIP;
                    ServerConfig.serverUrl = newIP;
                }

                if (productIP != null && !productIP.equals("")) {
                    if (!productIP.contains("http")) productIP = "http://" + productIP;
                    ServerConfig.productUrl = productIP;
                }

                // These keys are written even when a value is empty. An empty productUrl then
                // makes the next call fall back to the default and store it again.
                settings.edit().putString("serverUrl", newIP).commit();
                settings.edit().putString("version", version).commit();
                settings.edit().putString("productUrl", productIP).commit();
            } else {
                Log.d("MyTag", "no new policy found");
            }

        } catch (MalformedURLException e1) {

        } catch (ParserConfigurationException e) {

        } catch (Exception e) {

        }
        SharedState.serverUrl = ServerConfig.serverUrl;
    }

	/**
	 * Adds up the sizes of the plain files in the cache directory and converts the total to
	 * kilobytes. Nothing happens below 6 MB (6144 K). At or above it, the files are sorted with
	 * FileModifiedComparator and the loop deletes entries from index files.length / 2 down to 0,
	 * skipping directories. With 10 files, indices 5 through 0 are deleted, six files in all.
	 */
	public static void clearCache(Context ctx) {
		File cacheDir = ctx.getCacheDir();
		long cacheSize = 0;
		File[] files = cacheDir.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (!files[i].isDirectory()) {
				cacheSize += files[i].length();
			}
		}

		cacheSize = cacheSize / 1024;

		Log.d("MyTag", "Cache size(K) =" + cacheSize);

		if (cacheSize >= 6 * 1024) {

			Arrays.sort(files, new FileModifiedComparator());

			for (int i = files.length / 2; i >= 0; i--) {
				if (!files[i].isDirectory()) {
					files[i].delete();
				}

			}

		}

	}

    /**
     * Same as loadProductDrawable, but relative paths are resolved against ServerConfig.mediaUrl.
     */
    public static Drawable loadShareDrawable(Context ctx, String url) throws FileNotFoundException {
        if (url != null && !url.equals("")) {
            if( !url.contains("http")){
                url = ServerConfig.mediaUrl + url;
            }

            return loadCachedDrawable(ctx, url);
        } else {
            return null;
        }
    }

    /**
     * Counts logHeapUsage calls so that successive heap log entries can be told apart.
     */
    private static int heapLogCount = 0;

    /**
     * Any exception from building or showing the dialog, for example when the context can no
     * longer host a window, is printed and not thrown.
     */
    public static void showErrorDialog(Context context, String strTitle, String message) {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setTitle(strTitle).setMessage(message)
                    .setPositiveButton(R.string.txt_ok, null).create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The native heap figures are divided as doubles, so they keep their fractions. The Runtime
     * figures are divided as longs before being wrapped in Double, so they are whole megabytes
     * shown as ".00".
     */
    public static void logHeapUsage(Class classinstance) {
        Double allocated = new Double(android.os.Debug.getNativeHeapAllocatedSize())
                / new Double((1048576));
        Double available = new Double(android.os.Debug.getNativeHeapSize()) / 1048576.0;
        Double free = new Double(android.os.Debug.getNativeHeapFreeSize()) / 1048576.0;
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        Log.e("HeapLog","debug.count = " + heapLogCount);
        Log.e("HeapLog","NativeHeapSize = " + df.format(available) + "MB   "
                + "NativeHeapAllocatedSize = " + df.format(allocated) + "MB   "
                + "NativeHeapFreeSize = " + df.format(free) + "MB in ["
                + classinstance.getName() + "]");
        Log.e("HeapLog","debug.memory: allocated: "
                + df.format(new Double(Runtime.getRuntime().totalMemory() / 1048576))
                + "MB of "
                + df.format(new Double(Runtime.getRuntime().maxMemory() / 1048576))
                + "MB ("
                + df.format(new Double(Runtime.getRuntime().freeMemory() / 1048576))
                + "MB free)");

        Log.e("HeapLog","");
        heapLogCount++;
    }


	/**
	 * Accepts 11 digits beginning with 13, 15 or 18. Because matches() must cover the whole input,
	 * "13812345678" passes while a 12-digit string fails.
	 */
	public static boolean isMobilePhone(String phone) {
		String expression = "^(13[0-9]{9})|(15[0-9]{9})|(18[0-9]{9})$";
		CharSequence inputStr = phone;
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Accepts 10 to 12 digits in total with no separators. For example, "01012345678" (11 digits)
	 * passes, while "010-12345678" fails because of the hyphen.
	 */
	public static boolean isLandlinePhone(String phone) {
		String expression = "^\\d{3,4}\\d{7,8}$";
		CharSequence inputStr = phone;
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Accepts exactly six ASCII digits; for example, "100080" passes and "10008" fails.
	 */
	public static boolean isPostalCode(String postalCode) {
		String expression = "^[0-9]{6}$";
		CharSequence inputStr = postalCode;
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * A field that holds only whitespace counts as empty. With no arguments the loop never runs
	 * and the result is false.
	 */
	public static boolean isAnyEmpty(EditText... editTexts) {
		for (int i = 0; i < editTexts.length; i++) {
			if (editTexts[i].getText() == null) {
				return true;
			} else if (editTexts[i].getText().toString().trim().equals("")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns 0 when no connectivity service or active network is available, 1 for WIFI, 2 for
	 * MOBILE and 3 for any other type name. Type names are upper-cased before comparison.
	 */
	public static int getNetworkType(Context context) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return 0;
		} else {
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				if (info.getTypeName().toUpperCase()
						.equals("WIFI"))
					return 1;
				else if (info.getTypeName().toUpperCase()
						.equals("MOBILE"))
					return 2;
				else
					return 3;
			} else {
				return 0;
			}
		}
	}

	/**
	 * Parses the time as "yyyy-MM-dd HH:mm:ss" in the default time zone and counts whole elapsed
	 * minutes. A future time or anything under a minute gives the "now" text. 1 to 59 minutes give
	 * minutes, 60 to 1440 give whole hours (150 gives 2, 1440 gives 24), and anything larger gives
	 * whole days (1441 gives 1). Unparseable input throws ParseException; null or empty returns
	 * "".
	 */
	public static String formatTimeAgo(Context context, String strTime)
			throws ParseException {
		if (strTime == null || strTime.length() == 0)
			return "";
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		cal.setTime(ft.parse(strTime));

		long elapsedMinutes = (Calendar.getInstance().getTimeInMillis() - cal
				.getTimeInMillis()) / (1000 * 60);
		if (elapsedMinutes <= 0)
			return context.getString(R.string.time_now);
		else if (elapsedMinutes > 0 && elapsedMinutes < 60) {
			int minutes = (int) (elapsedMinutes / 1);
			return Integer.toString(minutes)
					+ context.getString(R.string.time_min);
		} else if (elapsedMinutes >= 60 && elapsedMinutes <= 1440) {
			int hours = (int) (elapsedMinutes / 60);
			return Integer.toString(hours)
					+ context.getString(R.string.time_hour);
		} else {
			int days = (int) (elapsedMinutes / 1440);
			return Integer.toString(days) + context.getString(R.string.time_day);
		}

	}

	/**
	 * Opens the popularity database, records one use of the category id and closes it again on
	 * each call.
	 */
	public static void sendStat(Context ctx, int cid) {
		PopularityDatabase pdb = new PopularityDatabase(ctx);
		pdb.recordCategoryUse(cid);
		pdb.close();
	}

}
