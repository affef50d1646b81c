/* The page side of the app's JS bridge: calls a registered module's method through window.QuickJSBridge and
   gets the answer back in JSBridge._handleMessageFromNative({port, code, msg, result}). */
window.JSBridge = {
  seq: 0,
  handlers: {},
  call: function (module, method, params, done) {
    var port = String(++this.seq);
    this.handlers[port] = done;
    window.QuickJSBridge.callJava(module, method, JSON.stringify(params || {}), port);
  },
  _handleMessageFromNative: function (answer) {
    var done = this.handlers[answer.port];
    delete this.handlers[answer.port];
    if (done) done(answer);
  }
};

/* Posts request_data (encrypted by the app with the user's token) to url and hands the server's data on. */
function httpPost(url, requestData, done) {
  JSBridge.call('http_api', 'httpPost', {url: url, request_data: JSON.stringify(requestData)}, function (answer) {
    if (answer.code == 1) {
      done(JSON.parse(answer.result.data));
    } else {
      showError(answer.msg);
    }
  });
}

/* The signed-in account, from the app. */
function account(done) {
  JSBridge.call('img_api', 'GetImg', {}, function (answer) {
    done(answer.result.account);
  });
}

function query(name) {
  var m = new RegExp('[?&]' + name + '=([^&]*)').exec(location.search);
  return m ? decodeURIComponent(m[1]) : '';
}

function text(id, value) {
  document.getElementById(id).textContent = value == null ? '' : value;
}

function showError(msg) {
  text('error', msg || 'Request failed');
}

function row(list, cells, href) {
  var li = document.createElement('li');
  li.textContent = cells.join('  ');
  if (href) {
    li.onclick = function () { location.href = href; };
  }
  list.appendChild(li);
}
