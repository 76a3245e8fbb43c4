/*
 * Gallery that draws each ImageView child rotated about its vertical axis, by an amount set by how
 * far the child's center lies from the gallery's center, so distant children turn further and
 * fade. onSizeChanged records that center, and getChildStaticTransformation turns each child's
 * distance into an angle. transformImage then builds the Camera matrix and alpha for that angle.
 * Layout runs only once an adapter is set.
 */
package com.dalrotia.share.bekiz.views;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

public class CoverFlow extends Gallery {
	private Camera mCamera = new Camera();
	private int mMaxRotationAngle = 70;
	private int mMaxZoom = -300;
	private int mCoveflowCenter;
	private boolean mAlphaMode = true;

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this flag the Gallery never calls getChildStaticTransformation, so no child
		// would be rotated.
		this.setStaticTransformationsEnabled(true);
	}

	public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setStaticTransformationsEnabled(true);
	}

	private boolean mReflectionEnabled = false;

	@Override
	protected boolean getChildStaticTransformation(View child,
			Transformation transformation) {

		// Every child is cast to ImageView below, so the adapter must supply ImageViews.
		final int childCenter = child.getLeft() + child.getWidth() / 2;
		final int childWidth = child.getWidth();
		int rotationAngle = 0;

		transformation.clear();
		transformation.setTransformationType(Transformation.TYPE_MATRIX);

		// 当图片对中心的时候，设置它为0
		if (childCenter == mCoveflowCenter) {
			transformImage((ImageView) child, transformation, 0);
		} else {
			// 根据图片与中心的距离计算旋转角度
			rotationAngle = (int) (((float) (mCoveflowCenter - childCenter) / childWidth) * mMaxRotationAngle);

			// The angle is the distance in child widths times 70. For a 200 px child, 100 px right
			// of center gives -35, and 300 px gives -105, which is clamped here to -70.
			if (Math.abs(rotationAngle) > mMaxRotationAngle) {
				rotationAngle = (rotationAngle < 0) ? -mMaxRotationAngle
						: mMaxRotationAngle;
			}
			// 计算结果未被使用
			Math.floor((mCoveflowCenter - childCenter) / (childWidth == 0 ? 1 : childWidth));
			transformImage((ImageView) child, transformation, rotationAngle);
		}
		Log.e("sequence", "getChildStaticTransformation");
		return true;

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.d("TAG", "onFling");

		// Returning true without calling the superclass swallows the fling, so flinging never
		// scrolls this gallery.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r,
			int b) {
		// 当存在适配器时，才运行父类的布局方法
		if (getAdapter() != null) {
			super.onLayout(changed, l, t, r, b);
			return;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// This is the center of the area inside the padding; a width of 480 with 20 px of padding
		// on each side gives 220 + 20 = 240.
		mCoveflowCenter = (this.getWidth() - getPaddingLeft() - getPaddingRight()) / 2
				+ getPaddingLeft();
		super.onSizeChanged(w, h, oldw, oldh);
		Log.e("sequence", "onSizeChanged");
	}

	private void transformImage(ImageView imageView, Transformation t, int rotationAngle)     // Transformation 类就像矩阵的类 ，可以实现变形
	{
		// Saving and restoring around the changes keeps one child's translations and rotation from
		// adding onto the next child's.
		mCamera.save();
		final Matrix imageMatrix = t.getMatrix(); // 获取图像矩阵
		
		//图片的长宽
		final int imgHeight = imageView.getLayoutParams().height; // 图像高度
		final int imgWidth = imageView.getLayoutParams().width; // 图像宽度

		final int rotation = Math.abs(rotationAngle); // 主要用于缩放处理
		mCamera.translate(0.0f, 0.0f, 100.0f);

		// As the angle of the view gets less, zoom in the Rotation should
		// decrease
		if (rotation <= mMaxRotationAngle) {
			// Net depth is 100 plus this value: -200 for the centered child, rising to -95 at 70
			// degrees.
			final float z = mMaxZoom + (( float )rotation * 1.5f); // 计算当前图像的显示系数 ,mMaxZoom变量是被设置为-300

			mCamera.translate(0.0f, 0.0f, z); // 重新定义当前图像的Z轴
			if (mReflectionEnabled) {
				if (rotation < 40){
					 mCamera.translate(0.0f, 155.0f, 0.0f);
				}
				else{
					// At 40 degrees this gives 255 - 100 = 155, matching the fixed shift used
					// below 40, so the offset is continuous.
					float yScale = 255 - (rotation * 2.5f);
					mCamera.translate(0.0f, yScale, 0.0f);
				}
			}
			if (mAlphaMode) // 判断是否要设置透明度
			{
				// Alpha falls from 255 at the center to 80 at 70 degrees.
				int alphaValue = (int) (255 - rotation * 2.5);
				imageView.setAlpha(alphaValue);
			}
		}
		mCamera.rotateY(rotationAngle); // 表示图像按照Y轴向里旋转
		mCamera.getMatrix(imageMatrix); // 将当前旋转结果赋予图像矩阵

		// The pre and post translations move the rotation pivot from the image's top-left corner
		// to its center, using the size from its layout params.
		imageMatrix.preTranslate(-(imgWidth / 2), -(imgHeight / 2)); // 相对于原来的位置在x\y方向(-(imgWidth/2),
																		// -(imgHeight/2))
		imageMatrix.postTranslate((imgWidth / 2), (imgHeight / 2)); // 后期变换

		mCamera.restore();
		Log.e("sequence", "transformImageBitmap");
	}

}
