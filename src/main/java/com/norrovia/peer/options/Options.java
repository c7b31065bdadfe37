package com.norrovia.peer.options;

import java.util.Map;

/**
 * The peer server's options, read by path name.
 */
public interface Options {

	/**
	 * The system options stored under pathName, e.g. "com.bririra.config.system.properties".
	 */
	Map systemOptions(String pathName) throws OptionsException;
}
