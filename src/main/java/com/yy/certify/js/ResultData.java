/*
 * JSON payload returned to JavaScript; the no-arg constructor leaves code 0 with empty msg and
 * data.
 */
package com.yy.certify.js;

public class ResultData {
	public ResultData(){};

	public ResultData(int code){
		this.code = code;
	};

	public int code;// 0代表成功，非零错误
	public String msg = "";// 对错误的描述
	public Object data = "";// 需要回传给js的成功的数据
}
