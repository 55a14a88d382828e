/*
 * Runs SSH commands over a single password-authenticated connection that is owned by a worker
 * thread. Callers queue tagged requests; the worker polls the queue about once a second, runs each
 * command in its own session and passes the collected output or a failure to the controller's
 * command callback under the same tag. Connection, authentication and disconnect events reach the
 * same callback. A transport disconnect interrupts the worker so that cleanup and notification
 * happen through onDisconnected.
 */
package com.elrifen.home.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elrifen.home.base.BaseTaskObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.security.Security;
import java.util.concurrent.LinkedBlockingQueue;

import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.common.DisconnectReason;
import net.schmizz.sshj.connection.channel.direct.Session;
import net.schmizz.sshj.transport.DisconnectListener;
import net.schmizz.sshj.transport.verification.PromiscuousVerifier;
import net.schmizz.sshj.xfer.scp.SCPFileTransfer;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import u5.SshCommandCallback;
import u5.SshController;
import u5.SshController.SshControllerImpl;

@SuppressWarnings("BooleanMethodIsAlwaysInverted")
public final class SshTask extends BaseTaskObject {
	/**
	 * Each use casts it to SshControllerImpl to reach its controller.
	 */
	public interface Callback2 {

	}

	/**
	 * Null until a thread is assigned; isConnected and the disconnect listener read it.
	 */
	public ConnectionThread sshThread;
	/**
	 * Filled by callers and drained one request per loop pass by the worker; cleared by
	 * onDisconnected.
	 */
	public final LinkedBlockingQueue<Request2> requests = new LinkedBlockingQueue<>();
	public final Callback2 callback;

	/**
	 * While the worker is alive it is only interrupted; the interrupt surfaces at its sleep, and
	 * that handler calls onDisconnected, so the notification runs once on the worker.
	 */
	public final DisconnectListener disconnectListener = new DisconnectListener() {
		@Override
		public void notifyDisconnect(DisconnectReason reason, String description) {
			Thread thread = sshThread;
			if (thread != null && thread.isAlive()) {
				sshThread.interrupt();
			} else onDisconnected();
		}
	};

	public SshTask(SshControllerImpl callback) {
		this.callback = callback;
	}

	/**
	 * Opens a fresh session per command and gathers stdout line by line, adding "\n" to each line
	 * and sleeping 250 ms per line; three lines take at least 750 ms. Any failure returns null,
	 * restores the interrupt flag if interrupted, and still closes the session.
	 */
	public static String execCommand(SshTask task, @NonNull SSHClient client, String command) {
		String result = null;
		Session session = null;
		try {
			session = client.startSession();
			Session.Command cmd = session.exec(command);
			BufferedReader inReader = new BufferedReader(new InputStreamReader(cmd.getInputStream()));
			StringBuilder stringBuilder = new StringBuilder();
			String s;
			while ((s = inReader.readLine()) != null) {
				stringBuilder.append(s).append("\n");
				Thread.sleep(250);
			}
			result = stringBuilder.toString();
		} catch (Exception e) {
			if (e instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			if (task != null) {
				task.error("execCommand failed: %s", e);
			}
		} finally {
			if (session != null) {
				try {
					session.close();
				} catch (Exception ignored) {
				}
			}
		}
		return result;
	}

	/**
	 * Drops all pending requests before notifying, so none run after the disconnect. Exceptions
	 * thrown by the callback are swallowed.
	 */
	public final void onDisconnected() {
		requests.clear();
		Callback2 callback = this.callback;
		if (callback != null) {
			SshController controller = ((SshControllerImpl) callback).controller;
			controller.warn("========== ssh onDisconnected ==========");
			try {
				SshCommandCallback commandCallback = controller.commandCallback;
				if (commandCallback != null) {
					commandCallback.onSshDisconnected();
				}
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Needs a live worker and a connected client; a thread that has not started counts as
	 * disconnected.
	 */
	public final boolean isConnected() {
		Thread thread = sshThread;
		return thread != null && thread.isAlive() && sshThread.isClientConnected();
	}

	/**
	 * The tag is not used to run the command; it is passed back in the success or failure callback
	 * so the caller can match results.
	 */
	public static final class Request2 {
		public final String tag;
		public final String command;

		public Request2(String tag, String command) {
			this.tag = tag;
			this.command = command;
		}
	}

	public final class ConnectionThread extends Thread {
		public final String host;
		public final int port;
		public final String user;
		public final String password;
		/**
		 * Created inside run, so it stays null until the thread starts.
		 */
		public SSHClient client = null;

		public ConnectionThread(String host, int port, String user, String password) {
			this.host = host;
			this.port = port;
			this.user = user;
			this.password = password;
		}

		public final void closeClient() {
			try {
				if (client != null) {
					client.close();
				}
			} catch (Exception ignored) {
			}
		}

		public final boolean isClientConnected() {
			return client != null && client.isConnected();
		}

		@Override
		public void run() {
			try {
				// Removes any provider registered as "BC" and registers a new
				// BouncyCastleProvider.
				Security.removeProvider("BC");
				Security.insertProviderAt(new BouncyCastleProvider(), 0);

				client = new SSHClient();
				// Accepts whatever host key the server offers, without checking it.
				client.addHostKeyVerifier(new PromiscuousVerifier());
				// Set before connect so that a drop at any later point reaches disconnectListener.
				client.getTransport().setDisconnectListener(disconnectListener);
				client.connect(host, port);
				client.authPassword(user, password);

				// Only reached after both connect and authPassword return without throwing.
				Callback2 callback = SshTask.this.callback;
				if (callback != null) {
					((SshControllerImpl) callback).onConnected();
				}

				// Handles at most one request per pass, then sleeps 1000 ms. The queue's monitor
				// is held while the command runs.
				while (isClientConnected()) {
					synchronized (requests) {
						Request2 request = requests.poll();
						if (request != null) {
							String result = null;
							if (!TextUtils.isEmpty(request.command)) {
								final String command = request.command;
								result = execCommand(SshTask.this, client, command);
							}
							// requests carry no upload paths, so this upload never runs
							final String fileName = null;
							final String remotePath = null;
							if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(remotePath)) {
								if (transfersFile(SshTask.this, client, fileName, remotePath)) {
									result = "OK";
								}
							}
							// Only null means failure, so a command with empty output ("") is
							// still reported as a success.
							if (result == null) {
								if (callback != null) {
									SshController controller = ((SshControllerImpl) callback).controller;
									controller.error("========== ssh onRequestFail ==========");
									try {
										SshCommandCallback commandCallback = controller.commandCallback;
										if (commandCallback != null) {
											commandCallback.onSshRequestFail(request.tag);
										}
									} catch (Exception ignored) {
									}
								}
							} else if (callback != null) {
								SshController controller = ((SshControllerImpl) callback).controller;
								controller.trace("========== ssh onRequestSuccess ==========");
								try {
									SshCommandCallback commandCallback = controller.commandCallback;
									if (commandCallback != null) {
										commandCallback.onSshRequestSuccess(request.tag, result);
									}
								} catch (Exception ignored) {
								}
							}
						}
					}
					Thread.sleep(1000);
				}
			} catch (InterruptedException ignored) {
				Thread.currentThread().interrupt();
				onDisconnected();
			} catch (Exception e) {
				// If the client never connected, for example when connect or authPassword throws,
				// this is reported as a connect failure with the exception message; otherwise it
				// is treated as a disconnect.
				if (!isClientConnected()) {
					Callback2 callback = SshTask.this.callback;
					if (callback != null) {
						String message = e.getMessage();
						SshController controller = ((SshControllerImpl) callback).controller;
						controller.error("========== ssh onConnectFail ==========");
						try {
							SshCommandCallback commandCallback = controller.commandCallback;
							if (commandCallback != null) {
								commandCallback.onSshConnectFail(message);
							}
						} catch (Exception ignored) {
						}
					}
				} else onDisconnected();
			} finally {
				// Runs on every exit path, including the connect-failure case.
				closeClient();
			}
		}
	}

	/**
	 * Returns true only when the local file exists and upload returns without throwing; upload
	 * exceptions give false silently. A missing file is logged through this task's error, not
	 * through the task argument.
	 */
	private boolean transfersFile(SshTask task, @NonNull SSHClient client, String fileName, String remotePath) {
		boolean flag = false;
		try {
			File localFile = new File(fileName);
			if (localFile.exists()) {
				SCPFileTransfer fileTransfer = client.newSCPFileTransfer();
				fileTransfer.upload(fileName, remotePath);
				flag = true;
			} else {
				error("\"%s\" does not exists!", localFile.getPath());
			}
		} catch (Exception ignored) {
		}
		return flag;
	}
}
