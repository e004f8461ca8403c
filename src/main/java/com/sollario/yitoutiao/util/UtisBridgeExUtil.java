/*
 * Package-private pass-through that runs a shell command with ShellUtils, as root when isRooted is
 * set.
 */
package com.sollario.yitoutiao.util;

import com.blankj.utilcode.util.ShellUtils;

public class UtisBridgeExUtil {


    static ShellUtils.CommandResult execCmd(final String command, final boolean isRooted) {
        return ShellUtils.execCmd(command, isRooted);
    }
}
