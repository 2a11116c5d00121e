package emsp.crm;

/**
 * 封装crm接口类.
 */
public interface AuctionToCrmWebSerice {
	
	/**
	 * 获取对应会员卡的完整信息.
	 * @param sMemberCode 卡号
	 * @param sPassword 密码
	 * @return sXML
	 */
	String getCustomer(String sMemberCode,String sPassword );
	/**
	 * 
	 * @param memberCode 卡号
	 * @param amount 消费金额
	 * @param childID 子消费id
	 * @param commission 佣金
	 * @param payPassword 支付密码
	 * @param isNotCheckPassword 是否启用密码
	 * @param billid 票据类型
	 * @param business_Type 业务编码
	 * @param isSendMessage 是否发送短信
	 * @param cashier 收银员
	 * @return 流水号
	 */
	String PayCashCard(String memberCode, int amount,
			int childID, int commission, String payPassword, int isNotCheckPassword,
			int billid, int business_Type, int isSendMessage,String cashier);

	/**
	 * 取消crm交易
	 * @param id 交易id
	 * @param amount 取消金额
	 * @return 1：成功  -1：失败
	 */
	String CancelCRMTrans(String id,int amount) ;
	/**
	 * 取消crm交易
	 * @param id 交易id
	 * @param amount 取消金额
	 * @return 1：成功  -1：失败
	 */
	String CancelCRMTrans(int id,int amount) ;
	/**
	 * 获取对应的磁道信息
	 * @param sMemberCode 卡号
	 * @return 磁道信息
	 * @throws Throwable 异常
	 */
	String getCDNR(String sMemberCode) throws Throwable;
	
	/**
	 * 获取提示信息
	 * @return 最近一次操作的提示信息
	 */
	String getMessage();
}
