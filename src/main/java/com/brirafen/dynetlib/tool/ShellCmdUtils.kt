/*
 * Runs a single command through a new sh or su process and returns its exit code. When asked, it
 * also returns its stdout and stderr text. Both streams are read to the end before waitFor, and
 * the process is destroyed in every case.
 */
package com.brirafen.dynetlib.tool

import java.io.DataOutputStream
import kotlin.concurrent.thread

/**
 * 执行 shell 命令 (可用 su), 返回退出码与输出。
 */
object ShellCmdUtils {

    class CommandResult(val result: Int, val successMsg: String?, val errorMsg: String?)

    @JvmStatic
    fun execCommand(command: String, isRoot: Boolean, isNeedResultMsg: Boolean): CommandResult {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec(if (isRoot) "su" else "sh")
            // The command goes to the shell's stdin followed by exit, so the shell ends after
            // running it and the readers below reach end of stream.
            DataOutputStream(process.outputStream).use { os ->
                os.write(command.toByteArray())
                os.writeBytes("\n")
                os.writeBytes("exit\n")
                os.flush()
            }
            val errStream = process.errorStream
            var errorText = ""
            // stderr is drained on its own thread while stdout is read here, so a full pipe on
            // either stream cannot stall the process.
            val errThread = thread { errorText = errStream.bufferedReader().readText() }
            val outputText = process.inputStream.bufferedReader().readText()
            errThread.join()
            val result = process.waitFor()
            val success = if (isNeedResultMsg) outputText else null
            val error = if (isNeedResultMsg) errorText else null
            CommandResult(result, success, error)
        } catch (e: Exception) {
            // Any failure, such as su missing, gives result -1 with the exception message as
            // errorMsg.
            CommandResult(-1, null, e.message)
        } finally {
            process?.destroy()
        }
    }
}
