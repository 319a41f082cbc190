/*
 * Drags a view inside a FrameLayout by changing its margins, and moves its three companion
 * controls (push, delete, edit) by the same offset. On ACTION_DOWN it hides the push views of
 * every entry in Cruse_CardActivity.viewsList1, and stores the touched item's position in
 * Cruse_CardActivity.selectedPos. It then shows this item's controls and records the raw touch
 * point and all starting margins. ACTION_MOVE relies on that recorded state and adds the finger's
 * raw offset to each stored margin.
 */
package com.garrofen.engagement.invitationcard;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class Cruse_ViewOnTouchListener implements View.OnTouchListener
{
	/**
	 * Layout params are cached on the first ACTION_DOWN and reused after that; the casts require
	 * every view to sit inside a FrameLayout.
	 */
	FrameLayout.LayoutParams viewLP;
	FrameLayout.LayoutParams pushBtnLP;
	FrameLayout.LayoutParams pushDELETELP;
	FrameLayout.LayoutParams pushEDITLP;
	Point pushPoint;
	int lastImgLeft;
	int lastImgTop;
	int lastPushBtnLeft;
	int lastPushBtnTop;
	int lastPushDeleteLeft;
	int lastPushDeleteTop;
	private View mPushDelete;
	int lastPushEditLeft;
	int lastPushEditTop;
	private View mPushView;
	private View mPushEdit;
	Cruse_CardActivity ed;

	
	Cruse_ViewOnTouchListener(View mPushView, View mPushDelete, View mPushEdit) 
	{
	    this.mPushView = mPushView;
	    this.mPushDelete = mPushDelete;
	    this.mPushEdit = mPushEdit;
	}

	/**
	 * Screen coordinates are used because the dragged view itself moves, so coordinates relative
	 * to it would shift during the drag.
	 */
	private Point getRawPoint(MotionEvent event)
	{
		return new Point((int) event.getRawX(), (int) event.getRawY());
	}

	public boolean onTouch(View view, MotionEvent event)
	{
		// Masking removes the pointer-index bits, so multi-touch actions still compare equal to
		// the plain constants.
		int action = MotionEvent.ACTION_MASK & event.getAction();
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				{
					
					for(int k=0; k<Cruse_CardActivity.viewsList1.size(); k++)
					{
						Cruse_CardActivity.viewsList1.get(k).hidePushView();
					}
					
					// The grandparent's tag must be a String holding a decimal integer; otherwise
					// the cast or parseInt throws.
					Cruse_CardActivity.selectedPos = Integer.parseInt((String)((Cruse_FingerView)view.getParent().getParent()).getTag());

					mPushView.setVisibility(View.VISIBLE);
					mPushDelete.setVisibility(View.VISIBLE);
					mPushEdit.setVisibility(View.VISIBLE);
					

					if (viewLP == null)
					{
						viewLP = (FrameLayout.LayoutParams) view.getLayoutParams();
					}

					if (pushBtnLP == null)
					{
						pushBtnLP = (FrameLayout.LayoutParams) mPushView.getLayoutParams();
						pushDELETELP = (FrameLayout.LayoutParams) mPushDelete.getLayoutParams();
						pushEDITLP = (FrameLayout.LayoutParams) mPushEdit.getLayoutParams();
					}

					pushPoint = getRawPoint(event);
					lastImgLeft = viewLP.leftMargin;
					lastImgTop = viewLP.topMargin;
					lastPushBtnLeft = pushBtnLP.leftMargin;
					lastPushBtnTop = pushBtnLP.topMargin;
					lastPushDeleteLeft = pushDELETELP.leftMargin;
					lastPushDeleteTop = pushDELETELP.topMargin;
					lastPushEditLeft = pushEDITLP.leftMargin;
					lastPushEditTop = pushEDITLP.topMargin;
					break;
				}

			case MotionEvent.ACTION_MOVE:
				{
					Point newPoint = getRawPoint(event);
					// Example: down at (100,200) and now at (130,190) gives moveX 30 and moveY
					// -10, so a starting left/top of 50/40 becomes 80/30.
					float moveX = newPoint.x - pushPoint.x;
					float moveY = newPoint.y - pushPoint.y;
					float newLeft = lastImgLeft + moveX;
					float newTop = lastImgTop + moveY;

					viewLP.leftMargin = ((int) newLeft);
					viewLP.topMargin = ((int) newTop);
					view.setLayoutParams(viewLP);

					pushBtnLP.leftMargin = ((int) (moveX + lastPushBtnLeft));
					pushBtnLP.topMargin = ((int) (moveY + lastPushBtnTop));
					mPushView.setLayoutParams(pushBtnLP);

					pushDELETELP.leftMargin = ((int) (moveX + lastPushDeleteLeft));
					pushDELETELP.topMargin = ((int) (moveY + lastPushDeleteTop));
					mPushDelete.setLayoutParams(pushDELETELP);
					
					pushEDITLP.leftMargin = ((int) (moveX + lastPushEditLeft));
					pushEDITLP.topMargin = ((int) (moveY + lastPushEditTop));
					mPushEdit.setLayoutParams(pushEDITLP);
				}
		}
		// Returning false leaves each event for the view's own touch handling as well.
		return false;
	}
	}
