/*
 * Supplies the default texts of the player's menu file: its title, the title and lore of the
 * felling button when on and when off, the no-right message and the texts of the effect button.
 * The constructor hands FileChecker the file path and a header comment, and needle registers each
 * key with its default through addParam.
 */
package ifly.treecapitator.lang;

import com.liba.utils.file.FileChecker;

import java.util.List;

/**
 * Holds the defaults for gui/usermenu.yml, the texts of the player's own menu.
 */
public class UserMenuLang extends FileChecker
{


	public UserMenuLang(String path)
	{
		super(path, "# Texts of the player's menu, opened with /timber. Lore may be one line or a list.");
	}


	@Override
	public void needle()
	{
		addParam("gui.title", "&2Timber");
		addParam("treecuting.enable.title", "&aTree felling: on");
		// Each lore default is a list, one entry per line; the header says a single string is also
		// accepted.
		addParam("treecuting.enable.lore", List.of("&7Breaking a log fells the whole tree.", "&eClick to turn it off."));
		addParam("treecuting.disable.title", "&cTree felling: off");
		addParam("treecuting.disable.lore", List.of("&7Logs break one at a time.", "&eClick to turn it on."));
		addParam("norightmessage", "&cYou have no right to do this.");
		addParam("effects.title", "&bTree-cut effect");
		// The third argument notes what the {particle} placeholder in this text is replaced with.
		addParam("effects.description", "&7Chosen: &a{particle}", "{particle} is the chosen particle.");
		addParam("effects.descriptionnotselected", "&7No effect chosen");
		addParam("effects.descriptionselected", "&eLeft click: choose, right click: clear");
	}
}
