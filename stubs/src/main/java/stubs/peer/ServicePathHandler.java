// Stand-in for the peer server (development and tests): maps the request path
// /services/<name> to the Axis service <name>, since SimpleAxisServer itself
// dispatches only /axis/services/<name>. Deployed in the SimpleHTTP transport.
package stubs.peer;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;

public class ServicePathHandler extends BasicHandler
{
	private static final String PREFIX = "services/";

	public void invoke(MessageContext msgContext) throws AxisFault
	{
		String path = msgContext.getStrProp(Constants.MC_RELATIVE_PATH);
		if (path != null && path.startsWith(PREFIX))
			msgContext.setTargetService(path.substring(PREFIX.length()));
	}

	public void generateWSDL(MessageContext msgContext) throws AxisFault
	{
		invoke(msgContext);
	}
}
