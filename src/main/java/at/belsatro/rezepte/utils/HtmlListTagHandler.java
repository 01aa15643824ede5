package at.belsatro.rezepte.utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Renders ul, ol and li tags for Html.fromHtml: every item starts on its own line, with a bullet
 * in a ul and with its number in an ol ("1. ", "2. ", ...). Nested lists are indented by a tab per
 * level. Tags that Html handles itself never reach this handler.
 */
public class HtmlListTagHandler implements Html.TagHandler {

    /**
     * Open lists, innermost first: 0 for a ul, otherwise the number of the next item of an ol.
     */
    private final Deque<Integer> mLists = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")) {
            if (opening) {
                mLists.push(tag.equalsIgnoreCase("ol") ? 1 : 0);
            } else if (!mLists.isEmpty()) {
                mLists.pop();
            }
            startNewLine(output);
        } else if (tag.equalsIgnoreCase("li")) {
            startNewLine(output);
            if (opening) {
                for (int i = 1; i < mLists.size(); i++) {
                    output.append('\t');
                }
                // null for an li outside any list, which gets a bullet
                Integer number = mLists.peek();
                if (number != null && number > 0) {
                    output.append(Integer.toString(number)).append(". ");
                    mLists.pop();
                    mLists.push(number + 1);
                } else {
                    output.append("\u2022 ");
                }
            }
        }
    }

    private static void startNewLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }
}
