/*
 * Stand-in for the database server, which can't be had here: a JDBC driver whose statements print
 * the SQL they are given, each on a line of its own, instead of running it.
 */

import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;

public class EchoDriver {

    static {
        try {
            DriverManager.registerDriver(proxy(Driver.class, null));
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private static <T> T proxy(Class<T> type, String sql) {
        return type.cast(Proxy.newProxyInstance(EchoDriver.class.getClassLoader(),
                new Class<?>[] {type}, (p, method, a) -> {
            switch (method.getName()) {
                case "connect":
                    return proxy(Connection.class, null);
                case "createStatement":
                case "prepareCall":
                    return proxy(CallableStatement.class, a == null ? null : (String) a[0]);
                case "execute":
                    System.out.println(a == null ? sql : a[0]);
                    return false;
                default:
                    return null;
            }
        }));
    }
}
