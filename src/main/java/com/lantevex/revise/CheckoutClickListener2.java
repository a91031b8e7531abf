/*
 * Moves from the cart screen to the payment screen and closes the cart, but only when the cart
 * table holds at least one entry; otherwise the click does nothing.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class CheckoutClickListener2 implements OnClickListener 
{

	CheckoutClickListener2(ReviseWiseBookCart aReviseWiseBookCart)
	{
	 cart = aReviseWiseBookCart;
	}
	
	
	@Override
	public void onClick(View arg0){
		if(cart.app.getNoteManager().hasAnyCart())
		{
			Intent intent=new Intent(cart,RWBookPayment.class);
			cart.startActivity(intent);
			cart.finish();
		}
		
		
	}
	final ReviseWiseBookCart cart;

}
