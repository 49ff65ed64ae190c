// Stand-in for QMUI (com.qmuiteam.qmui): a Button on a solid background with fully rounded ends.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class QMUIRoundButton extends Button {
    private final GradientDrawable round = new GradientDrawable();

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A colour given as android:background becomes the fill; otherwise primary blue under white text.
        Drawable bg = getBackground();
        // QMUI's own attributes, such as qmui_backgroundColor and borders, are ignored; only
        // android:background sets the fill.
        round.setColor(bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor() : 0xFF1565C0);
        setBackground(round);
        if (attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
            setTextColor(Color.WHITE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        round.setCornerRadius(Math.min(w, h) / 2f);
    }
}
