package oracle.dbtools.raptor.scriptrunner;

import java.io.OutputStream;

/**
 * What a command sees of the running script: where its output goes.
 */
public interface ScriptRunnerContext {

    OutputStream getOutputStream();

    static byte[] stringToByteArrayForScriptRunner(String s) {
        return s.getBytes();
    }
}
