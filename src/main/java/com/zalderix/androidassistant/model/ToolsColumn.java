/*
 * Holds one grid tile's title, icon resource and id. The id selects the action in
 * ToolsGridAdapter, while the icon and the active flag may be changed later to reflect device
 * state.
 */
package com.zalderix.androidassistant.model;

/**
 * One tile of the tools grid. Tiles start active; the tools fragment clears the flag for toggles
 * that are off.
 */
public class ToolsColumn {

	private String title;
	private int icon;
	private int id;
	/**
	 * True by default, so a tile counts as active until told otherwise.
	 */
	private boolean active = true;

	public ToolsColumn(String title, int icon, int id) {
		this.title = title;
		this.icon = icon;
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getId() {
		return id;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
