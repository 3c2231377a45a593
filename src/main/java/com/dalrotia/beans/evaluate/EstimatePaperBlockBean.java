package com.dalrotia.beans.evaluate;

/**
 * 主观题测评开始页读取的试卷须知 : 与 {@link PaperBlocksResponse} 是同一接口的返回
 */
public class EstimatePaperBlockBean extends PaperBlocksResponse {
}
