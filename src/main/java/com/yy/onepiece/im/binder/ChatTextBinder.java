/*
 * Shows a chat message's text in a text view, with emoticon codes replaced by images and links
 * turned into tappable spans that open a web page. The base binder calls createContentHolder to
 * build the content view and bindContent for each message. bindContent first applies emoticons,
 * then runs link detection over that result, and finally installs a movement method so the link
 * spans receive taps.
 */
package com.yy.onepiece.im.binder;

import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cynelix.core.db.bean.ImChatMsg;
import com.yy.common.richtext.LinkifyRichTextFilter;
import com.yy.common.richtext.RichTextManager;
import com.yy.common.ui.widget.text.ClickableMovementMethod;
import com.yy.onepiece.R;
import com.yy.onepiece.im.ChatHandler;
import com.yy.onepiece.utils.NavigationUtils;

public class ChatTextBinder extends BaseImChatMsgVB<ChatTextBinder.ChatTextViewHolder> {

    public ChatTextBinder(ChatHandler handler) {
        super(handler);
    }

    @Override
    protected ChatContentVH createContentHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean isSelf) {
        return createTextViewHolder(inflater, parent, isSelf);
    }

    @Override
    protected void bindContent(@NonNull ChatTextViewHolder contentHolder, @NonNull ViewGroup contentParent, @NonNull ViewHolder holder, @NonNull ImChatMsg item) {
        // Emoticons are applied first, so the link filter works on a spannable that already holds
        // the emoticon spans.
        Spannable str = RichTextManager.getInstance().applyEmoticons(contentHolder.itemView.getContext(), item.msgText);
        final LinkifyRichTextFilter linkifyRichTextFilter = new LinkifyRichTextFilter();
        linkifyRichTextFilter.applyFilter(contentHolder.itemView.getContext(), str, Integer.MAX_VALUE);

        // Each tapped link span passes its data to handleLinkClick, which opens only String data.
        linkifyRichTextFilter.setOnSpanClickListener((view, data) -> {
            handleLinkClick(view, data);
        });
        contentHolder.textView.setText(linkifyRichTextFilter.getSpannable());

        // A TextView does not pass taps to clickable spans unless a movement method is set, so
        // without this line the links would show but stay inert.
        contentHolder.textView.setMovementMethod(ClickableMovementMethod.obtain());
    }

    /**
     * isSelf is ignored, so messages from both sides use the same chat_content_text layout.
     */
    protected ChatTextViewHolder createTextViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean isSelf) {
        View contentView = inflater.inflate(R.layout.chat_content_text, parent, false);
        return new ChatTextViewHolder(contentView);
    }

    class ChatTextViewHolder extends ChatContentVH {
        private TextView textView;

        ChatTextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }

    /**
     * Does nothing unless a view is given and the span data is a String, which is then opened as
     * the page address.
     */
    private static void handleLinkClick(View widget, Object data) {
        if (widget != null && data instanceof String) {
            final String link = (String) data;
            NavigationUtils.openWebPageSimple(widget.getContext(), link);
        }
    }
}
