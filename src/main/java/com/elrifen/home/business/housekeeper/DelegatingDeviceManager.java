/*
 * A facade that implements three device interfaces by forwarding every call to one of three
 * delegate fields. Service tasks go to serviceHandler, device store queries go to
 * deviceRepository, and syncing goes to deviceUpdater. It keeps no device state of its own. The
 * delegates are public fields that start as null, so each must be assigned before any call that
 * uses it, or that call throws NullPointerException.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceListBean;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.Gateway;
import com.elrifen.home.model.ObvaRia;
import app.http.response.ApiError;
import app.startup.RefreshDevicesCallback;

import java.util.List;

public final class DelegatingDeviceManager
implements DeviceServiceHandler, DeviceRepository, DeviceUpdater {
	/**
	 * volatile so that other threads see a fully built instance. It is created lazily on the first
	 * getInstance call.
	 */
	public static volatile DelegatingDeviceManager instance;
	
	/**
	 * The method is synchronized, so only one instance is ever created. Every caller gets the same
	 * object and therefore shares the same delegates.
	 */
	public static synchronized DelegatingDeviceManager getInstance() {
		if (instance == null) {
			synchronized (DelegatingDeviceManager.class) {
				if (instance == null) {
					instance = new DelegatingDeviceManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Receives push token updates, posted tasks, unbinding and the second half of clean.
	 */
	public DeviceServiceHandler serviceHandler;
	/**
	 * Backs every lookup, load, lock and gateway method, which is most of this class.
	 */
	public DeviceRepository deviceRepository;
	/**
	 * Used only by syncDevice.
	 */
	public DeviceUpdater deviceUpdater;
	
	@Override
	public void syncDevice(DeviceType type, String identity, Callback2<Void, ApiError> callback) {
		deviceUpdater.syncDevice(type, identity, callback);
	}
	
	@Override
	public void updatePushToken() {
		serviceHandler.updatePushToken();
	}
	
	@Override
	public void removePushToken(Runnable r, String origin) {
		serviceHandler.removePushToken(r, origin);
	}
	
	@Override
	public boolean isReady() {
		return deviceRepository.isReady();
	}
	
	@Override
	public void load() {
		deviceRepository.load();
	}
	
	@Override
	public List<Gateway> getGateways(DeviceType type, String deviceID) {
		return deviceRepository.getGateways(type, deviceID);
	}
	
	@Override
	public void clean() {
		// The repository is cleaned first and the service handler second. If the repository
		// throws, the handler is never cleaned.
		deviceRepository.clean();
		serviceHandler.clean();
	}
	
	@Override
	public Gateway getGateway(String uuid) {
		return deviceRepository.getGateway(uuid);
	}
	
	@Override
	public void reload() {
		deviceRepository.reload();
	}
	
	@Override
	public boolean updateGateway(DeviceType type, String deviceID, Gateway toBeUpdate) {
		return deviceRepository.updateGateway(type, deviceID, toBeUpdate);
	}
	
	@Override
	public String getDeviceKey(String deviceID) {
		return deviceRepository.getDeviceKey(deviceID);
	}
	
	@Override
	public void removeDeviceById(String identity) {
		deviceRepository.removeDeviceById(identity);
	}
	
	@Override
	public List<ObvaRia> getLocks() {
		return deviceRepository.getLocks();
	}
	
	@Override
	public void addLock(ObvaRia toBeAdded) {
		deviceRepository.addLock(toBeAdded);
	}
	
	@Override
	public ObvaRia getLock(String deviceID) {
		return deviceRepository.getLock(deviceID);
	}
	
	@Override
	public void unbindDevice(DeviceType type, String identity) {
		serviceHandler.unbindDevice(type, identity);
	}
	
	@Override
	public void refreshDevice(DeviceType type, String deviceId) {
		deviceRepository.refreshDevice(type, deviceId);
	}
	
	@Override
	public void setCallback(RefreshDevicesCallback call) {
		deviceRepository.setCallback(call);
	}
	
	@Override
	public <DEVICE extends AbstractDevice<?>> DEVICE findDevice(DeviceType type, String deviceID) {
		// DEVICE is inferred from where the caller assigns the result. Nothing here ties it to
		// type, so a mismatch shows up as a ClassCastException at the caller.
		return deviceRepository.findDevice(type, deviceID);
	}
	
	@Override
	public List getAllDevices() {
		return deviceRepository.getAllDevices();
	}
	
	@Override
	public <DEVICE extends AbstractDevice<?>> DEVICE findDeviceById(String identity) {
		return deviceRepository.findDeviceById(identity);
	}
	
	@Override
	public DeviceListBean getDeviceList() {
		return deviceRepository.getDeviceList();
	}
	
	@Override
	public <DEVICE extends AbstractDevice<?>> List<DEVICE> getDevicesByType(DeviceType type) {
		return deviceRepository.getDevicesByType(type);
	}
}
