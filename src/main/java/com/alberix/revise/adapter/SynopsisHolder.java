/*
 * Holds the single description TextView of a synopsis_row for SynopsisAdapter's recycling.
 */
package com.alberix.revise.adapter;

import android.widget.TextView;

public final class SynopsisHolder {
	public TextView descView;
}
