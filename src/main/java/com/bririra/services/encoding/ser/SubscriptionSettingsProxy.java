/*
 * Holds the decoded parts of a subscription settings message in public fields and turns them into
 * an object of the target class. unProxy passes the combined subscribe and unsubscribe items to
 * setSubscriptions. It then calls unsubscribe(name, ownerPUID) for each unsubscribe item.
 */
package com.bririra.services.encoding.ser;

import com.bririra.identity.PUID;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class SubscriptionSettingsProxy {

  public Collection subscribeCollection;

  public Collection unsubscribeCollection;

  public PUID userPUID;
  
  private Class forClass;

  public SubscriptionSettingsProxy(Class forClass) {
    this.forClass = forClass;
  }
  public Object unProxy() {
    try {
      // Both collections must be set; if either is null, addAll throws and unProxy returns null,
      // as it does for any other failure.
      Collection all = new Vector();
      all.addAll(subscribeCollection);
      all.addAll(unsubscribeCollection);
      Object obj = forClass.newInstance();
      Method m = forClass.getMethod("setSubscriptions", 
          Collection.class);
      m.invoke(obj,all);
      
      m = forClass.getMethod("unsubscribe",
                        String.class,
                        PUID.class);
      Method getName = null;
      Method getOwnerPUID = null;
      Iterator i = unsubscribeCollection.iterator();
      while(i.hasNext()) {
        Object listInfo = i.next();
        // The getters are looked up on the first item's class and reused for every later item.
        if(getName == null)
          getName = listInfo.getClass().getMethod("getName");
        if(getOwnerPUID == null)
          getOwnerPUID = listInfo.getClass().getMethod("getOwnerPUID");
        String name = (String)getName.invoke(listInfo);
        PUID ownerPUID = (PUID)getOwnerPUID.invoke(listInfo);
        m.invoke(obj,name,ownerPUID);
      }
      
      
      return obj;
    } catch(Exception ex) {
      return null;
    }
  
  }
}
