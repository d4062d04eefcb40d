/*
 * Shows the title text resource with an OK command, or goes straight to the book list when the
 * text cannot be read or is null. Either way the constructor puts its result on the display
 * itself, so callers only create it. OK later builds the same list through handleOk.
 */
package br.screens;

import br.BookReaderMidlet;
import br.BookCase;
import br.Labels;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;

public final class TitleScreen extends Form {
	private final Command okCommand=new Command(Labels.nextLabel,Command.OK,1);

	public TitleScreen() {
		super(null);
		String text=null;
		try {
			text=BookReaderMidlet.app.readText("/#/title");
		} catch(final Exception ignore) {}
		if(text==null){
			showBookList();
		} else {
			addCommand(okCommand);
			setCommandListener(new TitleListener(this));
			append(text);
			BookReaderMidlet.app.show(this);
		}
	}
	
	private static void showBookList() {
		final BookCase bookCase=new BookCase("/#");
		final ContentsList list=new ContentsList(bookCase);
		BookReaderMidlet.app.show(list);
	}
	
	static Command getOkCommand(final TitleScreen that) {
		return that.okCommand;
	}
	
	static void handleOk(final TitleScreen that) {
		showBookList();
	}
}
