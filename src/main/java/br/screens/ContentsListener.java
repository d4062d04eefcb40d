package br.screens;

import br.BookReaderMidlet;
import br.Book;
import br.Publication;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class ContentsListener implements CommandListener {
    private final Publication book;
    private final ContentsList list;

    ContentsListener(final ContentsList list, final Publication book) {
        this.list = list;
        this.book = book;
    }

    /**
     * Every command besides exit and help, including the list's implicit select, opens the
     * selected book.
     */
    public final void commandAction(final Command c, final Displayable d) {
        if (c == ContentsList.getExitCommand(list)) {
            BookReaderMidlet.app.exit();
        } else if (c == ContentsList.getHelpCommand(list)) {
            BookReaderMidlet.app.show(new AboutForm(this.list, this.book.getInfo()));
        } else {
            try {
                final int sel = this.list.getSelectedIndex();
                // List rows start at 0 while books start at 1, so row 0 is book 1.
                final Book tempBook = this.book.getBook(sel + 1);
                final PageSelectForm testForm = new PageSelectForm(this.list, tempBook);
                BookReaderMidlet.app.show(testForm);
            } catch (Exception e) {
                BookReaderMidlet.app.showError("Error open book", e);
            }
        }
    }
}
