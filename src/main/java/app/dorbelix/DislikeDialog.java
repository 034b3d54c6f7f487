/*
 * A custom dislike dialog that lists an ad's filter words as plain text rows and passes the chosen
 * word to a callback. The constructor flattens nested word groups into one list. onCreate binds
 * that list through WordAdapter to the list view whose id getTTDislikeListViewIds reports to the
 * base dialog. Tapping a row dismisses the dialog, then calls dislikeCallback with the row
 * position and the word.
 */
package app.dorbelix;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * Set by the caller after construction. When it is null, a tap only closes the dialog.
     */
    public DislikeCallback dislikeCallback;

    public final List<FilterWord> filterWords;

    public DislikeDialog(@NonNull Context context, List<FilterWord> filterWords) {
        super(context);
        // Flattening happens once here, so the adapter works on a fixed, final list.
        this.filterWords = flattenWords(filterWords);
    }

    /**
     * Recursively replaces each word that has second-level options with the leaf words of those
     * options, keeping their order. For example [A, B{B1, B2}, C] becomes [A, B1, B2, C], and a
     * null input gives an empty list.
     */
    public final List<FilterWord> flattenWords(List<FilterWord> filterWords) {
        List<FilterWord> list = new ArrayList<>();
        if (null != filterWords) {
            for (FilterWord filterWord : filterWords) {
                if (filterWord.hasSecondOptions()) {
                    list.addAll(flattenWords(filterWord.getOptions()));
                } else {
                    list.add(filterWord);
                }
            }
        }
        return list;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Tells the base dialog which list view in the layout is the dislike list; onCreate looks
        // up the same id.
        return new int[]{ViewIds.cmgame_sdk_lv_dislike_custom};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.cmgame_sdk_dialog_dislike_custom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(ViewIds.cmgame_sdk_lv_dislike_custom);
        listView.setAdapter(new WordAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the callback runs, so it is dismissed even if the
                // callback throws.
                dismiss();
                if (null != dislikeCallback) {
                    FilterWord filterWord = null;
                    try {
                        // A failed lookup or cast leaves filterWord null, and the callback still
                        // receives the position.
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignored) {
                    }
                    dislikeCallback.onSelected(position, filterWord);
                }
            }
        });
    }

    public class WordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return null == filterWords ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return null == filterWords ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built on every call and convertView is not reused. Each row is
            // black, centred text with 40 pixels of padding on every side.
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            FilterWord filterWord = (FilterWord) getItem(position);
            // A null item shows the fixed fallback text in place of a word name.
            textView.setText(null == filterWord ? "不喜欢" : filterWord.getName());

            return textView;
        }

    }

    public interface DislikeCallback {

        void onSelected(int position, FilterWord filterWord);

    }

}
