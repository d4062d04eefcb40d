/*
 * Reacts to commands on the contents list. Exit ends the application, and help opens an about form
 * with the publication's info, where Back returns to this list. Any other command, including the
 * implicit select, opens the page selection form for the chosen book.
 */
package br.screens;

import br.BookReaderMidlet;
import br.Book;
import br.Publication;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class ContentsListener implements CommandListener {
    private final Publication bookCase;
    private final ContentsList list;

    ContentsListener(final ContentsList list, final Publication bookCase) {
        this.list = list;
        this.bookCase = bookCase;
    }

    public final void commandAction(final Command c, final Displayable d) {
        if (c == ContentsList.getExitCommand(list)) {
            BookReaderMidlet.app.exit();
        } else if (c == ContentsList.getHelpCommand(list)) {
            BookReaderMidlet.app.show(new AboutForm(this.list, this.bookCase.getInfo()));
        } else {
            try {
                final int sel = this.list.getSelectedIndex();
                // List indices start at 0 and books at 1, so selecting the first entry (index 0)
                // asks for book 1.
                final Book book = this.bookCase.getBook(sel + 1);
                BookReaderMidlet.app.show(new PageSelectForm(this.list, book));
            } catch (Exception e) {
                BookReaderMidlet.app.showError("Error open book", e);
            }
        }
    }
}
