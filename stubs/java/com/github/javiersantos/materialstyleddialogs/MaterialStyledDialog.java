// Stand-in for the MaterialStyledDialogs library (not served by the registries here), built on the served
// material-dialogs: a header of the given colour with the title, the description, a custom view and the buttons.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class MaterialStyledDialog {

    public static class Builder {
        private final Context context;
        private final MaterialDialog.Builder dialog;
        private String title, description;
        private int headerColor;
        private View customView;

        public Builder(Context context) {
            this.context = context;
            dialog = new MaterialDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /** HEADER_WITH_TITLE, the only style, is how show() lays the dialog out. */
        public Builder setStyle(Style style) {
            return this;
        }

        public Builder setHeaderColor(int colorRes) {
            headerColor = colorRes;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.cancelable(cancelable);
            return this;
        }

        public Builder setPositiveText(String text) {
            dialog.positiveText(text);
            return this;
        }

        public Builder setNegativeText(String text) {
            dialog.negativeText(text);
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            dialog.onPositive(callback);
            return this;
        }

        public Builder onNegative(MaterialDialog.SingleButtonCallback callback) {
            dialog.onNegative(callback);
            return this;
        }

        public Builder setPositive(String text, MaterialDialog.SingleButtonCallback callback) {
            return setPositiveText(text).onPositive(callback);
        }

        /**
         * Header, description and custom view are just stacked in a vertical layout inside
         * material-dialogs' scrolling custom view, without the library's icons, header images or
         * animations.
         */
        public MaterialDialog show() {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            TextView header = new TextView(context);
            header.setText(title);
            header.setTextSize(22);
            header.setTextColor(Color.WHITE);
            header.setBackgroundColor(ContextCompat.getColor(context, headerColor));
            header.setPadding(32, 48, 32, 48);
            content.addView(header);
            TextView text = new TextView(context);
            text.setText(description);
            text.setPadding(32, 32, 32, 32);
            content.addView(text);
            if (customView != null) {
                content.addView(customView);
            }
            return dialog.customView(content, true).show();
        }
    }
}
