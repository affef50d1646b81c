/*
 * A singleton that carries frames built by WifiMsgDataHandle to a device over UDP or TCP and turns
 * the parsed replies into EventBus MessageEvents tagged "WIFI". sendUDP arms a one-shot receive on
 * port 15628 and sends 100 ms later from a short-lived socket. createTcpServer accepts connections
 * on port 15629 and keeps the latest one's streams in the shared in and out fields, which the
 * sendTcpMsg overloads need; without them they only log. Blocking socket work runs on
 * mCachedThreadPool, and close releases the streams and both listening sockets.
 */
package xdnj.towerlock2.wifi;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.bletooth.BleReceiveDataListener;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.WriteBean;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class SocketModule {
    private static final String UDP_ADDRESS = "255.255.255.255";
    private static final int UDP_SEND_PORT = 15627;
    private static final int UDP_RECIEVE_PORT = 15628;
    private static final int TCP_PORT = 15629;
    /**
     * The UDP receive socket. receiveUDP creates it on first use and reuses it on later calls
     * until close sets it back to null.
     */
    DatagramSocket socket = null;
    //初始化一个新线程池去处理异步的任务
    ExecutorService mCachedThreadPool = Executors.newCachedThreadPool();

    /**
     * Shared by every caller through getInstance.
     */
    private static SocketModule mWifiModuleInstance = null;

    String address;

    private SocketModule() {
    }

    /**
     * The null check is repeated inside the lock so two threads racing on the first call do not
     * both construct an instance.
     */
    public static SocketModule getInstance() {
        if (mWifiModuleInstance == null) {
            synchronized (SocketModule.class) {
                if (mWifiModuleInstance == null) {
                    mWifiModuleInstance = new SocketModule();
                }
            }
        }
        return mWifiModuleInstance;
    }

    /**
     * Handler from the latest WriteBean-based sendTcpMsg. The byte[] overload parses its reply
     * with it, so one of the WriteBean overloads must have run first.
     */
    WifiMsgDataHandle wifiMsgDataHandleTcp;

    /**
     * Zero core threads, no upper bound and a SynchronousQueue: each task goes straight to an idle
     * thread or a new one, and idle threads end after 60 s.
     */
    public static ExecutorService newCachedThreadPool() {
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The receive is armed before the send so an early reply is not lost; the Timer then waits 100
     * ms before sending. length sets the size of the reply buffer.
     */
    public void sendUDP(WriteBean writeBean, final int length) {
        final WifiMsgDataHandle wifiMsgDataHandle = new WifiMsgDataHandle(mWriteDataListener);
        receiveUDP(length, wifiMsgDataHandle);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                createUdpSocket(writeBean, wifiMsgDataHandle);
            }
        }, 100);
    }

    private void createUdpSocket(final WriteBean writeBean, final WifiMsgDataHandle wifiMsgDataHandle) {
        //在子线程处理耗时的数据
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                MulticastSocket datagramSocket = null;
                DatagramPacket datagramPacket = null;
                try {
                    datagramSocket = new MulticastSocket();
                    datagramSocket.setReuseAddress(true);
                    datagramSocket.setSoTimeout(10000);
                    // Binding to the receive port makes the packet leave from 15628.
                    // setReuseAddress comes before bind because it only affects a later bind.
                    datagramSocket.bind(new InetSocketAddress(UDP_RECIEVE_PORT));
                } catch (SocketException e) {
                    e.printStackTrace();
                    LogUtils.e("UDP异常：datagramSocket:" + e);
                } catch (IOException e) {
                    LogUtils.e("UDP异常：datagramSocket:" + e);
                    e.printStackTrace();
                }
                byte[] message = wifiMsgDataHandle.displayWriteValue(writeBean);
                try {
                    // The target is the address IPUtils.getIp returns for the application context,
                    // on port 15627.
                    datagramPacket = new DatagramPacket(message, 0, message.length, InetAddress.getByName(IPUtils.getIp(MyApplication.getInstances().getApplicationContext())), UDP_SEND_PORT);
                } catch (SocketException e) {
                    LogUtils.e("UDP异常：datagramSocket:" + e);
                    e.printStackTrace();
                } catch (UnknownHostException e) {
                    LogUtils.e("UDP异常：datagramSocket:" + e);
                    e.printStackTrace();
                }
                try {
                    datagramSocket.send(datagramPacket);
                    LogUtils.e("udp send success,port:" + datagramSocket.getLocalPort());
                    LogUtils.e("udp send message:" + Utils.bytesToHexString(message));
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.e("udp发送异常:" + e);
                    ToastUtils.show(MyApplication.applicationContext,"UDP发送异常：datagramSocket.send:"+e);
                }
                // The socket is used for this single send and is closed afterwards whether or not
                // the send succeeded.
                if (datagramSocket != null && !datagramSocket.isClosed()) {
                    datagramSocket.close();
                }
            }
        });
    }

    /**
     * Receives a single datagram per call. If the shared socket cannot be created, nothing is
     * scheduled. After 10 s with no packet, receive throws and the task returns without calling
     * the handler, so no event is posted.
     */
    public void receiveUDP(final int length, final WifiMsgDataHandle wifiMsgDataHandle) {
        if (socket == null) {
            try {
                socket = new DatagramSocket(UDP_RECIEVE_PORT);
                socket.setSoTimeout(10000);
            } catch (SocketException e) {
                e.printStackTrace();
                LogUtils.e("sokect create failed:" + e);
                return;
            }
        }
        final DatagramSocket finalSocket = socket;
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // A datagram longer than length is cut to length bytes.
                byte[] buf = new byte[length];
                // 创建一个将由数据包对象使用的字节数组，以接收传入的数据包数据
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                try {
                    //从此套接字接收数据报包。当此方法返回时，的缓冲区dgram用接收的数据填充 。数据包也用发送数据的计算机的IP地址和发送方的端口号填充。
                    //在收到数据包之前，这个方法会一直阻塞

                    finalSocket.receive(packet);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                String ip = packet.getAddress().getHostAddress();
                // getData returns this same buffer, so unused bytes stay zero; with length 20 and
                // a 9-byte reply, the last 11 bytes are 0.
                buf = packet.getData();
                LogUtils.e("IP:" + ip + " message：" + Utils.bytesToHexString(buf));
                wifiMsgDataHandle.responseResolve(buf);
            }
        });
    }

    /**
     * listen accepts connections, server is the current client, and in and out are its streams,
     * shared by every sendTcpMsg call.
     */
    ServerSocket listen;
    Socket server;
    OutputStream out;
    InputStream in;

    /**
     * Runs the accept loop on a pool thread. Because listen is checked first, a second call while
     * the server exists does nothing. A failure to open the port ends the task after logging.
     */
    public void createTcpServer() {
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listen == null) {
                    try {
                        listen = new ServerSocket(TCP_PORT);
                        LogUtils.e("TCPServer create success,port:" + listen.getLocalPort());
                        // The loop continues while listen is set. close() nulls it, so the loop
                        // stops once the pending accept fails.
                        while (listen != null) {
                            try {
                                Socket accepted = listen.accept();
                                // Only one client is kept; a new connection closes the previous
                                // one and takes over in and out.
                                if (server != null) {
                                    server.close();
                                }
                                server = accepted;
                                in = server.getInputStream();
                                out = server.getOutputStream();
                                LogUtils.e("开启server成功");
                                Thread.sleep(100);
                                // Subscribers see a new connection as cmd "31" with status "true".
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("cmd", "31");
                                    jsonObject.put("status", "true");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                EventBus.getDefault().post(new MessageEvent("WIFI", jsonObject));
                            } catch (IOException e) {
                                LogUtils.e("开启server失败：" + e);
                                e.printStackTrace();

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        LogUtils.e("开启server失败：" + e);
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Last frame sent by the two-argument WriteBean overload.
     */
    byte[] tcpMessage = null;
    boolean tcpIsSuccess = false;

    /**
     * The write and the read are separate pool tasks, so their order is not fixed. The read takes
     * exactly receiveLength bytes, one at a time, and stops early on end of stream or an error.
     */
    public void sendTcpMsg(WriteBean writeBean, final int receiveLength) {
        final WifiMsgDataHandle wifiMsgDataHandle = new WifiMsgDataHandle(mWriteDataListener);
        wifiMsgDataHandleTcp = wifiMsgDataHandle;
        final byte[] message = wifiMsgDataHandle.displayWriteValue(writeBean);
        tcpMessage = message;
        if (out != null && in != null) {
            mCachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        out.write(message);
                        LogUtils.e("TCP send success:" + Utils.bytesToHexString(message));
                        EventBus.getDefault().post("TCP send success:" + Utils.bytesToHexString(message));
                    } catch (IOException e) {
                        LogUtils.e("TCP send failed:" + e);
                        e.printStackTrace();
                    }
                }
            });
            mCachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // Bytes not read before the stream ends stay zero; with receiveLength 12 and 9
                    // bytes received, the last 3 are 0 and still get checked.
                    int b = 0;
                    byte[] recieve = new byte[receiveLength];
                    for (int i = 0; i < recieve.length; i++) {
                        try {
                            b = in.read();
                            if (b == -1) {
                                break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            break;
                        }
                        recieve[i] = (byte) b;
                    }
                    String str = Utils.bytesToHexString(recieve);
                    // Replies whose hex text lacks FAFB, the sync word, are not parsed and post
                    // "WifiDataErr" instead.
                    if (!str.contains("FAFB")) {
                        LogUtils.e("数据异常：" + str);
                        EventBus.getDefault().post(new MessageEvent("WIFI", "WifiDataErr"));
                    } else {
                        wifiMsgDataHandle.responseResolve(recieve);
                        LogUtils.e(Utils.bytesToHexString(recieve));
                    }
                }
            });
        } else {
            LogUtils.e("通道无效");
        }
    }


    /**
     * Writes on the caller's thread, then one pool task reads two replies in turn: receiveLength
     * bytes, then receiveLength2 bytes. Both are parsed by the same handler, and neither is
     * checked for the sync word.
     */
    public void sendTcpMsg(WriteBean writeBean, final int receiveLength, final int receiveLength2) {
        final WifiMsgDataHandle wifiMsgDataHandle = new WifiMsgDataHandle(mWriteDataListener);
        wifiMsgDataHandleTcp = wifiMsgDataHandle;
        byte[] message = wifiMsgDataHandle.displayWriteValue(writeBean);
        if (out != null && in != null) {
            try {
                out.write(message);
                LogUtils.e("TCP send success:" + Utils.bytesToHexString(message));
                EventBus.getDefault().post("TCP send success:" + Utils.bytesToHexString(message));
            } catch (IOException e) {
                LogUtils.e("TCP send failed:" + e);
                e.printStackTrace();
            }
            mCachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    int b = 0;
                    byte[] recieve = new byte[receiveLength];
                    for (int i = 0; i < recieve.length; i++) {
                        try {
                            b = in.read();
                            if (b == -1) {
                                break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            break;
                        }
                        recieve[i] = (byte) b;
                    }
                    wifiMsgDataHandle.responseResolve(recieve);
                    LogUtils.e(Utils.bytesToHexString(recieve));
                    // The second read starts only after the first reply has been parsed, so the
                    // two replies are consumed in order from the same stream.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int b = 0;
                            byte[] recieve = new byte[receiveLength2];
                            for (int i = 0; i < recieve.length; i++) {
                                try {
                                    b = in.read();
                                    if (b == -1) {
                                        break;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    break;
                                }
                                recieve[i] = (byte) b;
                            }
                            wifiMsgDataHandle.responseResolve(recieve);
                            LogUtils.e(Utils.bytesToHexString(recieve));
                        }
                    }).start();

                }
            });
        } else {
            LogUtils.e("通道无效");
        }
    }

    /**
     * Sends value as given, with no framing, and parses the reply with wifiMsgDataHandleTcp from
     * the last WriteBean overload.
     */
    public void sendTcpMsg(final byte[] value, final int receiveLength) {
        if (out != null && in != null) {
            try {
                out.write(value);
                LogUtils.e("TCP send success:" + Utils.bytesToHexString(value));
                EventBus.getDefault().post("TCP send success:" + Utils.bytesToHexString(value));
            } catch (IOException e) {
                LogUtils.e("TCP send failed:" + e);
                e.printStackTrace();
            }
            mCachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("TCP revieve.....                length = " + receiveLength);
                    int b = 0;
                    byte[] recieve = new byte[receiveLength];
                    for (int i = 0; i < recieve.length; i++) {
                        try {
                            b = in.read();
                            if (b == -1) {
                                break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            break;
                        }
                        recieve[i] = (byte) b;
                    }
                    LogUtils.e("TCP recieve ok:" + Utils.bytesToHexString(recieve));
                    wifiMsgDataHandleTcp.responseResolve(recieve);
                }
            });
        } else {
            LogUtils.e("通道无效");
        }
    }


    /**
     * Listener given to every WifiMsgDataHandle here. It maps results to events: success with JSON
     * adds status "true", success without data posts "1", and failure adds status "false" and only
     * logs errMsg.
     */
    private BleReceiveDataListener mWriteDataListener = new BleReceiveDataListener() {
        @Override
        public void successOp(JSONObject ret) {
            try {
                ret.put("status", "true");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new MessageEvent("WIFI", ret));
            Log.e("app3c", "success:" + ret.toString());
        }

        @Override
        public void successOp() {
            Log.e("app3c", "success");
            EventBus.getDefault().post(new MessageEvent("WIFI", "1"));
        }

        @Override
        public void failOp(JSONObject ret, String errMsg) {
            try {
                ret.put("status", "false");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new MessageEvent("WIFI", ret));
            Log.e("app3c", "errMsg:" + errMsg);
        }
    };

    /**
     * Closes the input stream, then the output stream, then the server socket, all in one try, so
     * an exception stops the remaining closes in that group.
     */
    public void close() {
        try {
            if (in != null) {
                in.close();
                in = null;
                LogUtils.e("输入流关闭");
            }
            if (out != null) {
                out.close();
                out = null;
                LogUtils.e("输出流关闭");
            }
            if (listen != null && !listen.isClosed()) {
                listen.close();
                listen = null;
                LogUtils.e("sokect关闭");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Outside the try, so the UDP socket is closed even if closing a stream threw.
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
