package com.zendevo.zendevo.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.database.DatabaseQueries;
import app.database.DbHelper;
import app.database.SystemMessageQueries;

public class MessageSystem {

	/**
	 * Seconds in a day: 24 * 60 * 60 = 86400.
	 */
	private static final int ONE_DAY = 86400;

	private int dbid = -1;
	private String date = "";
	private String _id = "-1";
	private int _valid = -1;
	private String _title = "";
	/**
	 * The only string field here that starts as null rather than "".
	 */
	private String _ipcMac;
	private String _dataParam = "";
	private String _description = "";
	private String _mac = "";
	private String _devName = "";
	private String _code = "";
	private int _type = 0;
	private String _url = "";
	private boolean _read = false;
	/**
	 * Has a setter but no getter. It is read only through getLeftDays.
	 */
	private long leftSeconds;
	private String devName;
	private String jumpType = "";
	private String jump_url = "";

	public MessageSystem() {
	}

	public MessageSystem(int dbid) {
		this.dbid = dbid;
	}

	public MessageSystem(String _sdate, String _id, int _valid, String _ipcmac, String _messagetitle, String _dataparam, String _description, String _wishMac, String _dev, String _code,
			int _event_type, String event_link, boolean read) {
		this.date = _sdate;
		this._id = _id;
		this._valid = _valid;
		this._ipcMac = _ipcmac;
		this._title = _messagetitle;
		this._dataParam = _dataparam;
		this._description = _description;
		this._mac = _wishMac;
		this._devName = _dev;
		this._code = _code;
		this._type = _event_type;
		this._url = event_link;
		this._read = read;
	}

	public MessageSystem(String date, String eventID, int valid, String ipc_mac, String title, String dataparam, String description, String wish_mac, String wish_devicename, String typecode,
			int event_type, String event_link, boolean read_status, String type_jump, String jump_url) {
		this.date = date;
		this._id = eventID;
		this._valid = valid;
		this._ipcMac = ipc_mac;
		this._title = title;
		this._dataParam = dataparam;
		this._description = description;
		this._mac = wish_mac;
		this._devName = wish_devicename;
		this._code = typecode;
		this._type = event_type;
		this._url = event_link;
		this._read = read_status;
		this.jumpType = type_jump;
		this.jump_url = jump_url;
	}

	public String getCode() {
		return _code;
	}

	/**
	 * @return the dBID
	 */
	public int getDBID() {
		return dbid;
	}

	public String getDataParam() {
		return _dataParam;
	}
	public String getDescription() {
		return _description;
	}

	public String getDevName() {
		return _devName;
	}

	public String getId() {
		return _id;
	}

	public String getIpcMac() {
		return _ipcMac;
	}

	public String getJumpType() {
		return jumpType;
	}
	public String getJump_url() {
		return jump_url;
	}

	/**
	 * Integer division truncates toward zero. For example, 172799 gives 1 and -100 gives 0.
	 */
	public long getLeftDays() {
		return leftSeconds / ONE_DAY;
	}

	public String getMac() {
		return _mac;
	}

	public boolean getRead() {
		return _read;
	}

	public String getTitle() {
		return _title;
	}

	public int getType() {
		return _type;
	}

	public String getUrl() {
		return _url;
	}

	public int getValid() {
		return _valid;
	}

	public String get_date() {
		return date;
	}

	public String get_devName() {
		return _devName;
	}

	public void setCode(String code) {
		_code = code;
	}

	/**
	 * @param dBID
	 *            the dBID to set
	 */
	public void setDBID(int dBID) {
		dbid = dBID;
	}

	public void setDataParam(String dataParam) {
		_dataParam = dataParam;
	}

	public void setDescription(String description) {
		_description = description;
	}

	public void setDevName(String devName) {
		_devName = devName;
	}

	public void setId(String id) {
		_id = id;
	}

	public void setIpcMac(String ipcMac) {
		_ipcMac = ipcMac;
	}

	public void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}

	public void setJump_url(String jump_url) {
		this.jump_url = jump_url;
	}

	public void setLeftSeconds(long leftSeconds) {
		this.leftSeconds = leftSeconds;
	}

	public void setMac(String mac) {
		_mac = mac;
	}

	public void setRead(boolean read) {
		_read = read;
	}

	public void setTitle(String title) {
		_title = title;
	}

	public void setType(int type) {
		_type = type;
	}

	public void setUrl(String url) {
		_url = url;
	}

	public void setValid(int valid) {
		_valid = valid;
	}

	public void set_date(String _date) {
		date = _date;
	}

	public void set_devName(String _devName) {
		this._devName = _devName;
	}

	/**
	 * 比较网络消息和本地消息，同步已读状态，并删除本地多余的系统消息
	 * 结果为true的话，则表示有本地库中没有的消息
	 */
	public static boolean compareToLocalData(List<MessageSystem> list) {
		// Local and server messages are matched on id and dataParam joined into one string. For
		// example, id "12" with dataParam "ab" gives the key "12ab".
		List<MessageSystem> locals = DatabaseQueries.queryAllSystemMessages();
		//本地库数据做hashmap
		HashMap<String, MessageSystem> hashmap = new HashMap<>();
		for (MessageSystem ms : locals) {
			hashmap.put(ms.getId() + ms.getDataParam(), ms);
		}
		boolean sceneToast = false;
		//进行数据的比较和保存
		for (MessageSystem ms : list) {
			// On a match, the local read flag, id and DB id are carried onto the server copy
			// before it is saved.
			MessageSystem msLocal = hashmap.get(ms.getId() + ms.getDataParam());
			if (msLocal != null) {
				ms.setRead(msLocal.getRead());
				ms.setId(msLocal.getId());
				ms.setDBID(msLocal.getDBID());
				// Removing matched keys leaves only local messages that the server list no longer
				// contains.
				hashmap.remove(ms.getId() + ms.getDataParam());
			} else
				sceneToast = true;
		}
		//剩余的hashmap，就是需要在本地删除的消息
		Set<String> keySet = hashmap.keySet();
		// Whatever is left in the map is deleted from the local table by id.
		for (String key : keySet) {
			MessageSystem msLocal = hashmap.get(key);
			if (msLocal != null) {
				DbHelper.getInstance().execSql(SystemMessageQueries.deleteById(msLocal.getId()));
			}
		}
		// Every server message is saved, whether or not it matched, once the stale local ones are deleted.
		for (MessageSystem ms : list) {
			DatabaseQueries.addOrUpdateSystemMessage(ms);
		}
		// True if at least one server message had no local match. An empty list returns false
		// after deleting every local system message.
		return sceneToast;
	}

}
