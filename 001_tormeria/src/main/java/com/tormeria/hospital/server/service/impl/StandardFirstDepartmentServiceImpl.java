/*
 * Manages standard first-level departments through StandardFirstDepartmentMapper, and consults
 * StandardSecondDepartmentMapper only when deleting. Saves and renames are guarded by a name
 * lookup over statuses "1,2", the two values the status switch writes for enabled and disabled.
 * Delete never removes a row; it writes status -1, which is outside that lookup's status list.
 * Each write returns one int that is either the mapper's result or a ServiceCodeEnum value, and
 * callers must tell these apart.
 */
package com.tormeria.hospital.server.service.impl;

import com.tormeria.hospital.common.model.StandardFirstDepartmentEntity;
import com.tormeria.hospital.common.model.StandardSecondDepartmentEntity;
import com.tormeria.hospital.server.dao.StandardFirstDepartmentMapper;
import com.tormeria.hospital.server.dao.StandardSecondDepartmentMapper;
import com.tormeria.hospital.server.enums.ServiceCodeEnum;
import com.tormeria.hospital.server.service.StandardFirstDepartmentService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StandardFirstDepartmentServiceImpl implements StandardFirstDepartmentService {

    @Autowired
    private StandardFirstDepartmentMapper standardFirstDepartmentMapper;

    @Autowired
    private StandardSecondDepartmentMapper standardSecondDepartmentMapper;

    @Override
    public int saveStandardFirstDepartment(StandardFirstDepartmentEntity standardFirstDepartment) {
        // 判断是否存在
        String status = "1,2";
        // The name is looked up among enabled and disabled rows alike, so a disabled department
        // still blocks a new one with the same display name.
        StandardFirstDepartmentEntity department = standardFirstDepartmentMapper.getDepartmentByName(standardFirstDepartment.getDisplayName(),status);
        if(department != null){
            // 已经存在
            return ServiceCodeEnum.EXISTS.getValue();
        }
        return standardFirstDepartmentMapper.insertSelective(standardFirstDepartment);
    }

    @Override
    public StandardFirstDepartmentEntity getStandardFirstDepartment(Long id) {
        return standardFirstDepartmentMapper.selectByPrimaryKey(id);
    }

    @Override
    public int updateStandardFirstDepartment(StandardFirstDepartmentEntity standardFirstDepartment) {
        String status = "1,2";
        StandardFirstDepartmentEntity department = standardFirstDepartmentMapper.getDepartmentByName(standardFirstDepartment.getDisplayName(),status);
        // A match is allowed only when it is the row being updated: renaming id 5 to a name
        // already held by id 5 proceeds, while a name held by id 7 returns EXISTS. The incoming id
        // is unboxed for the comparison, so it must not be null when a match is found.
        if(department != null && department.getId().longValue() != standardFirstDepartment.getId()){
            // 已经存在
            return ServiceCodeEnum.EXISTS.getValue();
        }
        return standardFirstDepartmentMapper.updateByPrimaryKeySelective(standardFirstDepartment);
    }

    @Override
    public int updateStandardDepartmentStatus(Long id, Integer type) {
        StandardFirstDepartmentEntity standardFirstDepartment = new StandardFirstDepartmentEntity();
        standardFirstDepartment.setId(id);
        // 启用
        if(type == 1){
            standardFirstDepartment.setStatus(1);
        }
        // 禁用
        if(type == 2){
            standardFirstDepartment.setStatus(2);
        }
        return standardFirstDepartmentMapper.updateByPrimaryKeySelective(standardFirstDepartment);
    }

    @Override
    public List<StandardFirstDepartmentEntity> getFirstDepartmentList() {
        Integer status = 1;
        return standardFirstDepartmentMapper.getFirstDepartmentList(status);
    }

    @Override
    public List<StandardFirstDepartmentEntity> getHospitalFirstDepartmentList(Long hospitalId) {
        Integer status = 1;
        return standardFirstDepartmentMapper.getHospitalFirstDepartmentList(hospitalId,status);
    }

    @Override
    public Integer deleteFirstStandardDepartment(Long id) {
        // 查一级科室有没有下属二级科室在使用
        List<StandardSecondDepartmentEntity> secondDepartmentByFirst = standardSecondDepartmentMapper.getSecondDepartmentByFirst(id, "1,2");
        // Any second-level department under this id with status 1 or 2 blocks the delete.
        // Second-level rows already at -1 are not in the statuses passed.
        if(secondDepartmentByFirst.size() > 0){
            // 有二级科室正在被使用
            return ServiceCodeEnum.IS_USING.getValue();
        }
        StandardFirstDepartmentEntity standardFirstDepartment = new StandardFirstDepartmentEntity();
        standardFirstDepartment.setId(id);
        // Deletion writes status -1 against the id alone and leaves the row in place.
        standardFirstDepartment.setStatus(-1);
        return standardFirstDepartmentMapper.updateByPrimaryKeySelective(standardFirstDepartment);
    }

}
