/*
 * An AppCompatTextView that picks one of four Helvetica Neue asset fonts by its fontIndex
 * attribute and can start selected through marqueeSelected, so marquee text scrolls. Only the
 * constructors given attributes do either.
 */
package com.pelnonex.optimizer.ramcleaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.pelnonex.optimizer.ramcleaner.R;

import java.util.Arrays;
import java.util.List;

public class HelveticanTextView extends AppCompatTextView {
    private List<String> fontPaths = Arrays.asList(
            "fonts/helveticaneue.ttf",
            "fonts/helveticaneue_bold.ttf",
            "fonts/helveticaneue_light.ttf",
            "fonts/helveticaneue_medium.ttf");

    public HelveticanTextView(Context context) {
        super(context);
    }

    public HelveticanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    public HelveticanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context, attrs);
    }

    private void applyFont(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HelveticanTextView, 0, 0);
        try {
            int fontType = ta.getInteger(R.styleable.HelveticanTextView_fontIndex, 0);
            setSelected(ta.getBoolean(R.styleable.HelveticanTextView_marqueeSelected, false));
            // Index 0 is the regular face and 2 the light one. An index outside 0 to 3 throws, is
            // caught and logged, and keeps the default typeface, while the selection set on the
            // line above stays. The TypedArray is recycled in finally on every path.
            super.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths.get(fontType)));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ta.recycle();
        }
    }

    public void activateMarquee() {
        setSelected(true);
    }

    public void setTextWithMarquee(CharSequence text) {
        // Sets the text and selects the view in one call, so a marquee starts scrolling after the
        // text changes.
        super.setText(text);
        activateMarquee();
    }
}
