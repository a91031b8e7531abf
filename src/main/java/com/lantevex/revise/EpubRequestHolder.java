package com.lantevex.revise;

final class EpubRequestHolder
{
	final EpubActivity activity;
	private a.a.a.a.k request;
	private String label;

	public EpubRequestHolder(EpubActivity epubactivity)
	{
		activity = epubactivity;
	}

	public final void setRequest(a.a.a.a.k r)
	{
		request = r;
	}

	public final void setLabel(String s)
	{
		label = s;
	}
}
