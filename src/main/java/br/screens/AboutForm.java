package br.screens;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import br.Labels;

public final class AboutForm extends Form {
	private final Command backCommand=new Command(Labels.backLabel,Command.BACK,1);

	/**
	 * The info text is shown last, under the fixed details. Back returns to the given screen.
	 */
	public AboutForm(final Displayable next, final String info) {
		super(Labels.infoLabel);
		addCommand(backCommand);
		setCommandListener(new AboutListener(this,next));
		append("Mobile Book Reader");
		append(new StringItem(Labels.authorLabel+":", "Jane Doe"));
		append(new StringItem(Labels.siteLabel+":", "reader-site.example"));
		append(new StringItem(Labels.emailLabel+":", "author@mail.example"));
		// The leading newline sets the info apart on its own line.
		append(new StringItem(null, "\n"+info));
	}
	
	static Command getBackCommand(final AboutForm that) {
		return that.backCommand;
	}
}
