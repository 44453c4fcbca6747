// Game page side of the app bridge: calls go to window.gameBridge_core, answers come back through
// bmh.dispatchMessageFromNative(callbackId, jsonArrayOfArguments).
(function () {
    var callbacks = {};
    var seq = 0;
    window.bmh = {
        call: function (method, args, fn) {
            var id = 'cb' + (++seq);
            if (fn) callbacks[id] = fn;
            window.gameBridge_core[method].apply(window.gameBridge_core, [id].concat(args || []));
        },
        dispatchMessageFromNative: function (id, json) {
            var fn = callbacks[id];
            delete callbacks[id];
            if (fn) fn.apply(null, JSON.parse(json));
        }
    };
    window.initLocalStorageServerData = function (data) {
        localStorage.setItem('serverGameData', data);
    };
})();
