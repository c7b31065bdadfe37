package com.bririra.log;

/**
 * A named logger, handing on to log4j.
 */
public class Log {

    private final org.apache.log4j.Logger logger;

    /**
     * Only getLog creates instances, and each call makes a new wrapper.
     */
    private Log(String name) {
        this.logger = org.apache.log4j.Logger.getLogger(name);
    }

    public static Log getLog(String name) {
        return new Log(name);
    }
}
