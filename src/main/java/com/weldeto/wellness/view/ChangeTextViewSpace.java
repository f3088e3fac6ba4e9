/*
 * Text view used for the title bars of the app's screens.
 */
package com.weldeto.wellness.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Title text with widened letter spacing.
 */
public class ChangeTextViewSpace extends AppCompatTextView {
    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the super constructor, so this 0.1 em spacing overrides any letterSpacing set
        // in XML.
        setLetterSpacing(0.1f);
    }
}
