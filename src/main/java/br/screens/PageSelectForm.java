/*
 * Builds the per-book screen where the reader enters a page number or picks a chapter, and creates
 * the page forms shown afterwards. The command objects are created once here and shared with every
 * page form, so the listeners can match commands by identity through the static getters.
 * PageGoListener serves this form. Each page form built by makePageForm gets its own
 * PageFormListener, which remembers that page's number and title.
 */
package br.screens;

import br.BookReaderMidlet;
import br.Book;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import br.Labels;

public final class PageSelectForm extends Form {
	private final Command backCommand=new Command(Labels.backLabel,Command.BACK,1);
	private final Command nextCommand=new Command(Labels.nextLabel,Command.OK,1);
	private final Command goCommand=new Command(Labels.openLabel,Command.OK,2);
	private final Book book;
	private final TextField pageField;

	public PageSelectForm(final Displayable next, final Book book) {
		super(book.getTitle());
		this.book=book;

		// The field starts at 0, which the go listener treats as a request to open the chapter
		// selected below; its width of 5 caps entries at 99999.
		pageField=new TextField(Labels.pageLabel+":","0",5,TextField.NUMERIC);
		append(pageField);
		append(Labels.pageCountLabel+": "+book.getPageCount());
		addCommand(backCommand);
		addCommand(goCommand);
		final ChoiceGroup tocGroup=new ChoiceGroup(Labels.tocLabel+":",Choice.EXCLUSIVE);
		// The listener receives the choice group before it is filled, which works because it reads
		// the selection only when a command fires.
		setCommandListener(new PageGoListener(this, next, book, tocGroup));
		final int chapterCount=book.getChapterCount();
		for(int i=1;i<=chapterCount;i++) {
			tocGroup.append(book.getChapter(i).getTitle(),null);
		}
		// A book without chapters gets no table-of-contents group on the form.
		if(chapterCount>0) append(tocGroup);
	}
	
	private Form makePageForm(final String title, final int pageno, final String text, final boolean nextCommand) {
		// The page number comes first in the title, so page 12 of a chapter titled Intro is shown
		// as 12.Intro.
		final Form f=new Form(pageno+"."+title);
		f.append(text);
		f.addCommand(backCommand);
		if(nextCommand) f.addCommand(this.nextCommand);
		f.setCommandListener(new PageFormListener(this, pageno, title));
		return f;
	}
	
	static Command getBackCommand(final PageSelectForm that) {
		return that.backCommand;
	}
	
	static Command getGoCommand(final PageSelectForm that) {
		return that.goCommand;
	}
	
	static TextField getPageField(final PageSelectForm that) {
		return that.pageField;
	}
	
	// The last page of the book is shown without a next command.
	static void showPage(final PageSelectForm that, final String title, final int pageno, final boolean recordPage) {
		final String text=that.book.getPage(pageno);
		// When recordPage is set, the shown page number is copied into the field. The listeners
		// here always pass false, so the field keeps what the reader typed.
		if(recordPage) that.pageField.setString(""+pageno);
		if(pageno==that.book.getPageCount()) {
			BookReaderMidlet.app.show(that.makePageForm(title, pageno, text, false));
		} else {
			BookReaderMidlet.app.show(that.makePageForm(title, pageno, text, true));
		}
	}
	
	static Command getNextCommand(final PageSelectForm that) {
		return that.nextCommand;
	}
	
	static Book getBook(final PageSelectForm that) {
		return that.book;
	}
}
