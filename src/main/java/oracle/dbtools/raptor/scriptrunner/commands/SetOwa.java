/*
 * Sets up the OWA CGI environment on the connection before statements run, under the "owacgienv"
 * set command. doBegin runs an anonymous PL/SQL block only when the statement class is "3" or "2";
 * doEnd and doHandle do nothing.
 */
package oracle.dbtools.raptor.scriptrunner.commands;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.dbtools.raptor.scriptrunner.SQLCommand;
import oracle.dbtools.raptor.scriptrunner.ScriptRunnerContext;

/**
 * SET OWACGIENV: initialises the OWA CGI environment before each SQL or PL/SQL statement.
 */
public class SetOwa extends AbstractSetCommand {

    /**
     * The name and value arrays hold one entry each, matching the count of 1 passed to
     * init_cgi_env.
     */
    public static final String OWA_INIT = "declare "+
                                            " nm     owa.vc_arr;"+    
                                            "    vl     owa.vc_arr;"+    
                                            "    begin "+ 
                                                "  nm(1) := 'WEB_AUTHENT_PREFIX';"+
                                                "  vl(1) := 'WEB$';"+
                                                "  owa.init_cgi_env( 1, nm, vl );"+    
                                            "  end;";

    public SetOwa() {
        super("owacgienv");
    }
    
    @Override
    public void doBegin(Connection connection, ScriptRunnerContext ctx,
                        SQLCommand cmd) {
        // do stuff before processing SQL command
        
        // only do this for sql or plsql
        // not obvious which numbers map to which
        if (cmd.getStmtClass() == "3" || cmd.getStmtClass() == "2") {
            CallableStatement pstmt= null;
            try {
                // A new call is prepared and run each time, so the environment is reset before
                // every matching statement.
                pstmt = connection.prepareCall(OWA_INIT);
                pstmt.execute();
            } catch (SQLException e) {
                // The database error goes to the script output instead of stopping the script; a
                // failed write is ignored.
                try {ctx.getOutputStream().write(ScriptRunnerContext.stringToByteArrayForScriptRunner("Error calling owa.init_cgi_env:" + e.getMessage()));} catch (IOException ee) {}
            } finally {
                // Closing in finally frees the statement even after a failure; close errors are
                // ignored.
                if (pstmt!=null) try{pstmt.close();}catch (SQLException ee){};
            }
        }

    }

    @Override
    public void doEnd(Connection connection, ScriptRunnerContext ctx,
                      SQLCommand cmd) {
        // do stuff after processing SQL command
    }

    @Override
    public void doHandle(Connection connection, ScriptRunnerContext ctx, SQLCommand cmd) {
    }

}
