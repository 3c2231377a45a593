package com.dalrotia.utils;

/**
 * 同 {@link com.dalrotia.architecture.utils.FileTool}
 */
public class FileTool extends com.dalrotia.architecture.utils.FileTool {
}
