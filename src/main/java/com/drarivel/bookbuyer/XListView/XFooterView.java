/*
 * Builds a list footer that shows either a hint text or a progress bar, selected by a state code
 * passed to setState. It can be pushed down by its bottom margin or collapsed to zero height.
 * initView inflates vw_footer as the only child, and every later method changes that child or its
 * layout params, so both constructors call initView first.
 */
package com.drarivel.bookbuyer.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.bookbuyer.R;

/**
 * An XFooterView displays the progress of scrolling loading more.
 */
public class XFooterView extends LinearLayout {


    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_LOADING = 2;
    public final static int STATE_NOMORE = 3;
    /**
     * Shows the same text as STATE_NOMORE.
     */
    public final static int STATE_SMALLER = 4;

    private View mLayout;
    private View mProgressBar;
    private TextView mHintView;
    private ImageView mHintImage;
    private Animation mRotateUpAnim;
    private Animation mRotateDownAnim;
    /**
     * Starts at STATE_NORMAL, so a first setState(STATE_NORMAL) returns at once and leaves the
     * texts and visibility exactly as the inflated layout set them.
     */
    private int mState = STATE_NORMAL;
    private final int ROTATE_ANIM_DURATION = 180;

    public XFooterView(Context context) {
        super(context);
        initView(context);
    }

    public XFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null root, so explicit params are set. Inside this LinearLayout
        // subclass, LayoutParams means LinearLayout.LayoutParams, which is why the later casts
        // succeed.
        mLayout = LayoutInflater.from(context).inflate(R.layout.vw_footer, null);
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        mLayout.setLayoutParams(lp);
        this.addView(mLayout);

        mProgressBar = mLayout.findViewById(R.id.footer_progressbar);
        mHintView = mLayout.findViewById(R.id.footer_hint_text);
        mHintImage = mLayout.findViewById(R.id.footer_arrow);


        // Both animations turn the arrow half a turn about its own centre (0.5, 0.5) in 180 ms,
        // and setFillAfter keeps the final angle after they end.
        mRotateUpAnim = new RotateAnimation(0.0f, 180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);
    }

    public void setState(int state) {
        // Setting the current state again does nothing.
        if (state == mState) return;

        // INVISIBLE rather than GONE keeps each hidden view's space, so the footer's height stays
        // the same from state to state.
        if (state == STATE_LOADING) {
            mHintImage.clearAnimation();
            mProgressBar.setVisibility(View.VISIBLE);
            mHintView.setVisibility(View.INVISIBLE);
        } else {
            mHintView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
        }

        switch (state) {
            case STATE_NORMAL:
                mHintView.setText(R.string.footer_hint_load_normal);
                break;
            case STATE_READY:
                if (mState != STATE_READY) {
                    mHintView.setText(R.string.footer_hint_load_ready);
                }
                break;
            case STATE_LOADING:
                // Sets no text because the hint is invisible while loading.
                break;
            case STATE_NOMORE:
                mHintView.setText(R.string.footer_hint_load_nomore);
                break;
            case STATE_SMALLER:
                mHintView.setText(R.string.footer_hint_load_nomore);
                break;
        }

        // mState is updated last so the checks above still compare against the previous state.
        mState = state;
    }

    public void setBottomMargin(int height) {
        // Negative heights are ignored, so setBottomMargin(-5) leaves the old margin; 0 is
        // accepted and removes the margin.
        if (height < 0) return;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLayout
                .getLayoutParams();
        lp.bottomMargin = height;
        mLayout.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLayout
                .getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * Uses GONE and leaves mState alone, so a later setState to the recorded state returns early
     * and does not undo this change.
     */
    public void normal() {
        mHintView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    public void loading() {
        mHintView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Only the height changes, to 0; visibility stays the same, and show restores WRAP_CONTENT.
     */
    public void hide() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLayout
                .getLayoutParams();
        lp.height = 0;
        mLayout.setLayoutParams(lp);
    }

    public void show() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLayout
                .getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        mLayout.setLayoutParams(lp);
    }

}
