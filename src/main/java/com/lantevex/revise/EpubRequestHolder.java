/*
 * Holds an epublib Resource and a text label for an EpubActivity; both start null and are filled
 * through the setters.
 */
package com.lantevex.revise;

final class EpubRequestHolder
{
	final EpubActivity activity;
	private nl.siegmann.epublib.domain.Resource request;
	private String label;

	public EpubRequestHolder(EpubActivity epubactivity)
	{
		activity = epubactivity;
	}

	public final void setRequest(nl.siegmann.epublib.domain.Resource r)
	{
		request = r;
	}

	public final void setLabel(String s)
	{
		label = s;
	}
}
