/*
 * Builds an implicit list with one entry per book in a publication, labelled with the book's title
 * and, when known, its author in parentheses. Exit and help commands are attached, and a
 * ContentsListener handles them along with selection.
 */
package br.screens;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;
import br.Book;
import br.Labels;
import br.Publication;

public final class ContentsList extends List {
    private final Command exitCommand = new Command(Labels.exitLabel, Command.EXIT, 1);
    private final Command helpCommand = new Command(Labels.infoLabel, Command.HELP, 1);

    public ContentsList(Publication bookCase) {
        super(bookCase.getTitle(), Choice.IMPLICIT);
        // Books are numbered from 1 to getBookCount, so list index i-1 holds book i; the listener
        // depends on this when it adds 1 to the selected index.
        for (int i = 1; i <= bookCase.getBookCount(); i++) {
            final Book book = bookCase.getBook(i);
            final String author = book.getAuthor();
            if (author != null) {
                append(book.getTitle() + "(" + author + ")", null);
            } else {
                append(book.getTitle(), null);
            }
        }
        addCommand(exitCommand);
        addCommand(helpCommand);
        setCommandListener(new ContentsListener(this, bookCase));
    }

    static Command getExitCommand(final ContentsList that) {
        return that.exitCommand;
    }

    static Command getHelpCommand(final ContentsList that) {
        return that.helpCommand;
    }
}
