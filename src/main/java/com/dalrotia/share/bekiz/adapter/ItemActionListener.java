package com.dalrotia.share.bekiz.adapter;

import android.view.View;

/**
 * For use in the cart item list. Shows the
 * delete dialog for the item you click on.
 *
 */
final class ItemActionListener implements View.OnClickListener {

	private CartAdapter owner;
	private final int position;

	ItemActionListener(CartAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Only opens the delete dialog for the position captured when this listener was created.
		owner.showDeleteDialog(position,owner.activity);
	}
}
