package oracle.dbtools.raptor.scriptrunner.commands;

import java.sql.Connection;

import oracle.dbtools.raptor.scriptrunner.SQLCommand;
import oracle.dbtools.raptor.scriptrunner.ScriptRunnerContext;

/**
 * A SET command: handles its own SET line and, while on, runs before and after each statement.
 */
public abstract class AbstractSetCommand {

    private final String name;

    public AbstractSetCommand(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract void doBegin(Connection connection, ScriptRunnerContext ctx, SQLCommand cmd);

    public abstract void doEnd(Connection connection, ScriptRunnerContext ctx, SQLCommand cmd);

    public abstract void doHandle(Connection connection, ScriptRunnerContext ctx, SQLCommand cmd);
}
