/*
 * Span that draws its text in the sjblack color without an underline. It reads resources through
 * the owning fragment, so that fragment must still be attached to an activity whenever the text is
 * drawn.
 */
package com.galneza.floatPoat;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import com.galneza.config.ApiConstants;

public class  CustomerContactFragment$NoUnderlineSpan extends UnderlineSpan
{
	final CustomerContactFragment fragment;
	
	public  CustomerContactFragment$NoUnderlineSpan(CustomerContactFragment ucf)
	{
		super();
		fragment=ucf;
	}
	
	@Override
	public void updateDrawState(TextPaint tp)
	{
		tp.setColor(fragment.getActivity().getResources().getColor(
				ApiConstants.getResourceId(fragment.getActivity(),"sjblack","color")));
		tp.setUnderlineText(false);
	}
}
