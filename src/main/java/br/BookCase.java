package br;

import java.util.Vector;

public final class BookCase extends Publication {

    private final Vector books = new Vector();
    private int bookCount;

    public BookCase(String path) {
        String propfilePath = null;
        try {
            propfilePath = path + "/.bcp";
            super.load(BookReaderMidlet.app.openProps(propfilePath));
        } catch (Exception err) {
            BookReaderMidlet.app.showError("Error load file properties: " + propfilePath, err);
        }
        loadBooks(path);
    }

    /**
     * Reads book1, book2 and so on until a key is missing. Each value is appended to path with no
     * separator added. Relies on props as set by load; without them no book is added.
     */
    private void loadBooks(String path) {
        if (props == null) return;
        String book;
        for (int i = 1; (book = props.get("book" + i)) != null; ++i) {
            books.addElement(new FolderBook(path + book));
            ++bookCount;
        }
    }

    /**
     * num is 1-based. Above the book count it throws IllegalArgumentException.
     */
    public final Book getBook(int num) {
        if (num > books.size()) throw new IllegalArgumentException("Error getBook(). " +
                "Number of book more than BookCase size");
        --num;
        return (Book) books.elementAt(num);
    }

    public final int getBookCount() {
        return bookCount;
    }

}
