package oracle.dbtools.raptor.scriptrunner;

/**
 * One statement of a script; its class is "1" for SET, "2" for PL/SQL and "3" for other SQL.
 */
public interface SQLCommand {

    String getStmtClass();
}
