/*
 * Reads a script from standard input and runs each non-SET line as one statement on a single JDBC
 * connection opened from the URL in the first argument. A SET line whose second word matches the
 * SetOwa command's name switches that command on or off and passes the line to its doHandle. While
 * switched on, its doBegin runs before each line and its doEnd after it, all sharing the one
 * connection and an output context bound to standard output.
 */
package oracle.dbtools.raptor.scriptrunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import oracle.dbtools.raptor.scriptrunner.commands.SetOwa;

/**
 * Runs the script on standard input, one statement a line, on the JDBC URL given as argument.
 */
public class ScriptRunner {

    public static void main(String[] args) throws Exception {
        Connection connection = DriverManager.getConnection(args[0]);
        SetOwa owa = new SetOwa();
        ScriptRunnerContext ctx = () -> System.out;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        boolean on = false;
        String line;
        while ((line = in.readLine()) != null) {
            // A blank line splits to a single empty word, so it is classed "3" and still sent to
            // execute.
            String[] words = line.trim().split("\\s+");
            String first = words[0].toUpperCase();
            // For example, "set owa on" gives "1", "DECLARE x" gives "2" and "select 1" gives "3".
            SQLCommand cmd = () -> first.equals("SET") ? "1"
                    : first.equals("BEGIN") || first.equals("DECLARE") ? "2" : "3";
            if (on) {
                owa.doBegin(connection, ctx, cmd);
            }
            // Only non-SET lines reach the database; a SET line naming any other command is
            // skipped.
            if (cmd.getStmtClass() != "1") {
                try (Statement stmt = connection.createStatement()) {
                    stmt.execute(line);
                }
            } else if (words.length > 1 && words[1].equalsIgnoreCase(owa.getName())) {
                // Only a third word of ON switches the command on; OFF, any other word or no third
                // word switches it off.
                on = words.length > 2 && words[2].equalsIgnoreCase("ON");
                owa.doHandle(connection, ctx, cmd);
            }
            if (on) {
                owa.doEnd(connection, ctx, cmd);
            }
        }
        connection.close();
    }
}
