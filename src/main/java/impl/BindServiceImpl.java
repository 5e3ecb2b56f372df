package impl;

import app.command.BindAction;
import app.util.ByteUtils;

import com.talvofen.protocol.Frame;
import com.talvofen.protocol.service.BindService;

public class BindServiceImpl implements BindService {

    /** Payload: the bind code as UTF-8; the watch keeps it and refuses another phone's code. */
    @Override
    public byte[] bind(String code) {
        return Frame.command(Frame.GROUP_BIND, BindAction.BIND.getKey(), ByteUtils.stringToBytes(code));
    }

    @Override
    public byte[] unbind() {
        return Frame.command(Frame.GROUP_BIND, BindAction.UNBIND.getKey());
    }
}
