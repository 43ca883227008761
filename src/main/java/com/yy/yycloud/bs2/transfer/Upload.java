package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.transfer.model.UploadResult;

/**
 * 表示正在上传的对象。
 *
 * 使用{@link #waitForUploadResult()}方法来阻塞当前线程直到上传结束。
 */
public interface Upload extends Transfer {
    /**
     * 阻塞当前线程直到上传完成
     *
     * @return 上传任务的结果 {@link UploadResult}
     * @throws BS2ServiceException 服务端返回错误
     * @throws BS2ClientException  客户端请求或应答处理失败
     * @throws InterruptedException 如果当前线程被中断
     */
    public UploadResult waitForUploadResult() throws BS2ServiceException,
            BS2ClientException,
            InterruptedException;
    /**
     * 停止当前任务的上传过程
     */
    public void abort();
    /**
     * 取消当前任务的上传
     *
     * @return 取消结果 {@link CancelResult}
     */
    public CancelResult cancel();
}
