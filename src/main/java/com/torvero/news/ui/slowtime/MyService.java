/*
 * Declares a service that extends the offer library's help service without adding any behaviour.
 */
package com.torvero.news.ui.slowtime;

import com.dlnetwork.DianleOfferHelpService;

public class MyService extends DianleOfferHelpService{

}
