/*
 * Sends plugin log messages to a file: StartLogger attaches a file handler to a shared named
 * logger, which getLogger hands to callers.
 */
package me.wellevo.logger;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import me.wellevo.SignSpy;
import me.wellevo.utl.Config;

public class SignLogger {
    /**
     * Logger.getLogger returns one shared instance per name, so handlers added here apply
     * everywhere "MyLog" is used.
     */
    Logger logger = Logger.getLogger("MyLog");
    FileHandler fh;
    

    SignSpy pl;

    
    
    public SignLogger(SignSpy pl) {
    	this.pl = pl;
	}

	


	public boolean StartLogger() {
    
    try {  

        // This block configure the logger with handler and formatter  
        String file = new Config(pl).getConfigStr("signspy.logfile");
        // With no "signspy.logfile" setting, output goes to Signlog.log relative to the working
        // directory.
        fh = new FileHandler(file == null ? "Signlog.log" : file);  
        logger.addHandler(fh);
        SimpleFormatter formatter = new SimpleFormatter();  
        fh.setFormatter(formatter);  

        // the following statement logs a startup message  
        logger.info("Enabled!");  

    } catch (SecurityException e) {  
        // Failure is reported by returning false rather than by throwing.
        return false;
    } catch (IOException e) {  
    	return false;
    }
	return true;



}

	    public FileHandler fhandler;
	  
	    public Logger getLogger(){
	    	return logger;
	    	
	    
}
	
}
