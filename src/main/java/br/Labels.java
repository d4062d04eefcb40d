/*
 * Keeps the UI label texts as mutable statics with English defaults, which loadLang can replace
 * from a property file.
 */
package br;

import app.PropertyFile;

public final class Labels {

    private Labels() {}

    public static String infoLabel      = "Info";
    public static String exitLabel      = "Exit";
    public static String authorLabel    = "Author";
    public static String siteLabel      = "Site";
    public static String emailLabel     = "Email";
    public static String backLabel      = "Back";
    public static String openLabel      = "Open";
    public static String pageLabel      = "Page";
    public static String pageCountLabel = "Page count";
    public static String tocLabel       = "Table of contents";
    public static String nextLabel      = "Next";

    public static void loadLang(PropertyFile props) {
        if(props == null) return;
        String lang = props.get("@lang");
        if(lang != null) {
            if(lang.equals("ru")) {
                infoLabel      = props.getOr(infoLabel, infoLabel);
                exitLabel      = props.getOr(exitLabel, exitLabel);
                authorLabel    = props.getOr(authorLabel, authorLabel);
                siteLabel      = props.getOr(siteLabel, siteLabel);
                emailLabel     = props.getOr(emailLabel, emailLabel);
                backLabel      = props.getOr(backLabel, backLabel);
                openLabel      = props.getOr(openLabel, openLabel);
                pageLabel      = props.getOr(pageLabel, pageLabel);
                pageCountLabel = props.getOr(pageCountLabel, pageCountLabel);
                tocLabel       = props.getOr(tocLabel, tocLabel);
                nextLabel      = props.getOr(nextLabel, nextLabel);
            }
        }
    }

}
