package com.norrovia.peer.subscribe;

import com.bririra.identity.PUID;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * A user's subscriptions (SubscriptionListInfo): those held and those given up.
 */
public class SubscriptionSettings {

	private Vector subscribed = new Vector();
	private Vector unsubscribed = new Vector();
	private PUID userPUID;

	public SubscriptionSettings() {
	}

	/**
	 * Holds the given subscriptions; none is given up.
	 */
	public void setSubscriptions(Collection subscriptions) {
		// Copies subscriptions, so later changes to the argument don't reach this object; a null
		// argument throws NullPointerException.
		subscribed = new Vector(subscriptions);
		unsubscribed = new Vector();
	}

	/**
	 * Gives up the subscriptions to the list of that name and owner.
	 */
	public void unsubscribe(String name, PUID ownerPUID) {
		// Every match moves, not only the first. A null name or owner matches only null, and an
		// element that is no SubscriptionListInfo throws ClassCastException.
		for (Iterator i = subscribed.iterator(); i.hasNext();) {
			SubscriptionListInfo info = (SubscriptionListInfo) i.next();
			if (same(name, info.getName()) && same(ownerPUID, info.getOwnerPUID())) {
				i.remove();
				unsubscribed.add(info);
			}
		}
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public Collection subscribeCollection() {
		// The live Vector, not a copy.
		return subscribed;
	}

	public Collection unsubscribeCollection() {
		return unsubscribed;
	}

	public PUID getUserPUID() {
		return userPUID;
	}
}
